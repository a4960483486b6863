/*
 * Concrete close-order template with no fields beyond SizedOrderTemplateTO. merge runs
 * checkComplete, then returns a new instance filled by markIncomplete relative to base. DEFAULT is
 * shared, and isLeaf runs once on it when the class loads.
 */
package com.fenvetro.mobile.dxplatform.api.editor.template;

import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

import app.core.NodeHandle;

@ToString(callSuper = true)
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
public class CloseOrderTemplateTO extends SizedOrderTemplateTO {

    public static final CloseOrderTemplateTO DEFAULT = new CloseOrderTemplateTO();

    static {
        DEFAULT.isLeaf();
    }

    @Override
    public CloseOrderTemplateTO merge(NodeHandle base) {
        checkComplete();
        final CloseOrderTemplateTO copy = new CloseOrderTemplateTO();
        markIncomplete(base, copy);
        return copy;
    }
}
