/*
 * Describes a configuration made of a package name, a signature requirement, a check mode, an
 * access level, a policy and a trust profile. Static presets are built once when the class loads.
 * Every preset uses read-and-write access, no required signature and the same package name. The
 * presets differ only in check mode: all checks, no checks, and compliance check skipped.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzcn;
import com.google.android.gms.internal.measurement.zzco;

public abstract class SafetyConfig {
   public static final SafetyConfig ALL_CHECKS_CONFIG;
   public static final SafetyConfig NO_CHECKS_CONFIG;

   static {
      zzco allChecks = zzco.ALL_CHECKS;
      zzcn readAndWrite = zzcn.READ_AND_WRITE;
      ALL_CHECKS_CONFIG = new SafetyConfigBuilder().setPackageName("").setRequireSignature(false).setChecks(allChecks).setAccessLevel(readAndWrite).build();
      zzco noChecks = zzco.NO_CHECKS;
      NO_CHECKS_CONFIG = new SafetyConfigBuilder().setPackageName("").setRequireSignature(false).setChecks(noChecks).setAccessLevel(readAndWrite).build();
      zzco skipCompliance = zzco.SKIP_COMPLIANCE_CHECK;
      new SafetyConfigBuilder().setPackageName("").setRequireSignature(false).setChecks(skipCompliance).setAccessLevel(readAndWrite).build();
   }

   public abstract SafetyPolicy getPolicy();

   public abstract zzcn getAccessLevel();

   public abstract zzco getChecks();

   public abstract String getPackageName();

   public abstract TrustProfile getTrustProfile();

   public abstract boolean isRequireSignature();
}
