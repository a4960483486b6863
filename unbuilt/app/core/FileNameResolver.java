/*
 * Path resolver whose entry points all end in applyPath, which returns the path unchanged, so
 * neither the safety config nor the IO type changes the result. The File overloads join parent and
 * child first. The default overloads supply ALL_CHECKS_CONFIG.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzcj;

import java.io.File;

public final class FileNameResolver implements FileNameResolverBase {
    @Override
    public final String applyPath(String path, SafetyConfig safetyConfig, zzcj type) {
        return path;
    }

    @Override
    public final String resolveRawPath(String fileName, SafetyConfig safetyConfig) {
        return applyPath(fileName, safetyConfig, zzcj.RAW_FILE_IO_TYPE);
    }

    @Override
    public final String resolveFile(File parent, String child, SafetyConfig safetyConfig) {
        // The parent and child are joined with java.io.File, so a parent of /data and a child of
        // x.txt give /data/x.txt.
        return resolveRawPath(new File(parent, child).getPath(), safetyConfig);
    }

    @Override
    public final String resolveFileDefault(File parent, String child) {
        return resolveFile(parent, child, SafetyConfig.ALL_CHECKS_CONFIG);
    }

    @Override
    public final String resolveDefault(String fileName) {
        return resolveRawPath(fileName, SafetyConfig.ALL_CHECKS_CONFIG);
    }
}
