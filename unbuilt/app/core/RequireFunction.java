/*
 * Script function named require that loads a module by name through the loader and keeps function
 * modules in a per-instance HashMap, so later calls return the same object.
 */
package app.core;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RequireFunction extends NativeFunction {
    public final ModuleLoader loader;
    public final Map cache = new HashMap();

    public RequireFunction(ModuleLoader moduleLoader) {
        super("require");
        this.loader = moduleLoader;
    }

    @Override
    public final ScriptValue call(EvaluationContext evaluationContext, List list) {
        // The argument count is checked against 1 before the first element is read; that element
        // is evaluated and converted to a string, which serves as the cache key.
        ScriptArgs.checkArgCount("require", 1, list);
        String moduleName = evaluationContext.evaluate((ScriptValue) list.get(0)).asString();
        if (this.cache.containsKey(moduleName)) {
            return (ScriptValue) this.cache.get(moduleName);
        }
        ScriptValue module = this.loader.load(moduleName);
        // only function modules are cached
        if (module instanceof NativeFunction) {
            this.cache.put(moduleName, (NativeFunction) module);
        }
        return module;
    }
}
