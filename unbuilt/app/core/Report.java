/*
 * Crash report model built from abstract value types. Report holds app info, identifiers, status,
 * message, logs and an optional Session; Session nests app, state, user, origin and event data,
 * with device, system snapshot, storage and network types beneath them. Each value type pairs
 * abstract getters with an abstract builder, and its static builder() returns the matching
 * AutoValue_ Builder. The with* methods derive a changed report by seeding toBuilder(), setting
 * fields and calling build(); session-related changes go through Session's own with* methods, so
 * report and session are updated together. Text exposed as bytes is converted with the shared
 * UTF-8 charset.
 */
package app.core;

import java.nio.charset.Charset;
import java.util.List;

/**
 * An individual crash report.
 */
public abstract class Report {

  /**
   * The one charset used by every String and byte[] conversion in these types, so titles and
   * descriptions convert the same way in both directions.
   */
  public static final Charset UTF8 = Charset.forName("UTF-8");

  /**
   * Accessor the nested types use for UTF8; it returns the same instance on every call.
   */
  public static Charset charset() {
    return UTF8;
  }

  public abstract Application2 getApp();
  public abstract String getIdentifier();
  public abstract String getGenerator();
  public abstract String getBuildVersion();
  public abstract String getStatus();
  public abstract String getMessage();
  public abstract String getDisplayName();
  public abstract String getInstallUuid();
  public abstract Logs getLogs();
  public abstract int getPhase();
  public abstract String getVersion();
  public abstract Session getSession();
  public abstract ReportBuilder toBuilder();

  /**
   * Entry point for building a report from scratch; no field is pre-set here, unlike
   * Session.builder().
   */
  public static ReportBuilder builder() {
    return new AutoValue_Report.Builder();
  }

  /**
   * Sets the identifier on the report and, when a session exists, on the session too, so both
   * carry the same value; with no session only the report field changes.
   */
  public Report withIdentifier(String identifier) {
    ReportBuilder builder = toBuilder().setIdentifier(identifier);
    if (getSession() != null) {
      builder.setSession(getSession().withIdentifier(identifier));
    }
    return builder.build();
  }

  /**
   * A null app returns this very instance instead of clearing the app; otherwise it builds a
   * report with the given app.
   */
  public Report withAttributes(Application2 app) {
    if (app == null) {
      return this;
    }
    return toBuilder().setApp(app).build();
  }

  /**
   * Events live on the session, so a report without one throws IllegalStateException; otherwise
   * the session's events are replaced through Session.withEvents.
   */
  public Report withEvents(List events) {
    if (getSession() == null) {
      throw new IllegalStateException("Reports without sessions cannot have events added to them.");
    }
    return toBuilder().setSession(getSession().withEvents(events)).build();
  }

  /**
   * This and withMessage each build a report that differs only in the one field they set.
   */
  public Report withStatus(String status) {
    return toBuilder().setStatus(status).build();
  }

  public Report withMessage(String message) {
    return toBuilder().setMessage(message).build();
  }

  /**
   * Clears the session and sets the logs in a single build, so the result has logs but no session,
   * and calling withEvents on it then throws IllegalStateException.
   */
  public Report withLogs(Logs logs) {
    return toBuilder().setSession(null).setLogs(logs).build();
  }

  /**
   * Device state is recorded on the session; with no session the result is built from toBuilder()
   * with no field changed.
   */
  public Report withDeviceState(long endedAt, boolean crashed, String userIdentifier) {
    final ReportBuilder builder = toBuilder();
    if (getSession() != null) {
      builder.setSession(getSession().withDeviceState(endedAt, crashed, userIdentifier));
    }
    return builder.build();
  }


  /**
   * Per-session part of a report: identifiers, timing, crash flag, events and nested app, state,
   * user and origin records.
   */
  public abstract static class Session {
    public abstract SessionApp getApp();
    public abstract String getIdentifier();
    public abstract SessionState getState();
    /**
     * Boxed Long, so it can hold null, whereas getStartedAt returns a primitive long.
     */
    public abstract Long getEndedAt();
    public abstract List getEvents();
    public abstract String getGenerator();
    public abstract int getSessionNumber();
    public abstract String getTitle();
    public abstract SessionOrigin getOrigin();
    public abstract long getStartedAt();
    public abstract SessionUser getUser();
    public abstract boolean isCrashed();

    public abstract SessionBuilder toBuilder();

    /**
     * Every new session builder starts with crashed set to false, so a session built without
     * calling setCrashed reports isCrashed() as false.
     */
    public static SessionBuilder builder() {
      return new AutoValue_Report_Session.Builder()
          .setCrashed(false);
    }

    /**
     * Encodes the title as UTF-8 bytes; a null title throws NullPointerException from getBytes.
     */
    public byte[] getTitleBytes() {
      return getTitle().getBytes(charset());
    }

    /**
     * Changes only the session identifier; Report.withIdentifier calls this to keep report and
     * session in step.
     */
    public Session withIdentifier(String id) {
      return toBuilder().setIdentifier(id).build();
    }

    /**
     * Replaces the session's event list with the given list; Report.withEvents reaches the session
     * only through this method.
     */
    public Session withEvents(List events) {
      return toBuilder().setEvents(events).build();
    }

    /**
     * Sets the end time and crash flag unconditionally. The user is set only for a non-null
     * userIdentifier, as a SessionUser holding just that identifier, and is otherwise left as
     * toBuilder() provided it; withDeviceState(5000L, true, null) changes endedAt and crashed but
     * not the user.
     */
    public Session withDeviceState(long endedAt, boolean crashed, String userIdentifier) {
      final SessionBuilder sb = toBuilder();
      sb.setEndedAt(endedAt);
      sb.setCrashed(crashed);
      if (userIdentifier != null) {
        sb.setUser(SessionUser.builder()
            .setIdentifier(userIdentifier)
            .build()
        );
      }
      return sb.build();
    }

    /**
     * Builder for Session; each setter returns the builder for chaining, and build() produces the
     * Session.
     */
    public abstract static class SessionBuilder {
      public abstract SessionBuilder setIdentifier(String identifier);
      public abstract SessionBuilder setTitle(String title);

      /**
       * Decodes UTF-8 bytes into the title as the inverse of getTitleBytes; null bytes throw
       * NullPointerException.
       */
      public SessionBuilder setTitleBytes(byte[] bytes) {
        return setTitle(new String(bytes, charset()));
      }
      public abstract SessionBuilder setApp(SessionApp app);
      public abstract SessionBuilder setCrashed(boolean crashed);
      public abstract SessionBuilder setState(SessionState state);
      public abstract SessionBuilder setEvents(List events);
      public abstract SessionBuilder setUser(SessionUser user);
      public abstract SessionBuilder setOrigin(SessionOrigin origin);
      public abstract SessionBuilder setEndedAt(Long endedAt);
      public abstract SessionBuilder setGenerator(String generator);
      public abstract SessionBuilder setSessionNumber(int sessionNumber);
      public abstract SessionBuilder setStartedAt(long startedAt);

      public abstract Session build();
    }

    /**
     * App information attached to a session: generator, identifier, versions, platform and display
     * name, built through SessionAppInfoBuilder.
     */
    public abstract static class SessionApp {
      public abstract String getGenerator();
      public abstract String getIdentifier();
      public abstract String getVersion();
      public abstract String getBuildVersion();
      public abstract String getPlatform();
      public abstract SessionAppBuilder toBuilderBuilder();
      public abstract String getDisplayName();

      public static SessionAppInfoBuilder builder() {
        return new AutoValue_Report_Session_SessionApp.Builder();
      }

      public abstract static class SessionAppInfoBuilder {
        public abstract SessionAppInfoBuilder setGenerator(String generator);
        public abstract SessionAppInfoBuilder setIdentifier(String identifier);
        public abstract SessionAppInfoBuilder setVersion(String version);
        public abstract SessionAppInfoBuilder setBuildVersion(String buildVersion);
        public abstract SessionAppInfoBuilder setPlatform(String platform);
        public abstract SessionAppInfoBuilder setDisplayName(String displayName);

        public abstract SessionApp build();
      }

      public abstract static class SessionAppBuilder {

      }
    }

    /**
     * Device record grouping a snapshot, hardware specs, manufacturer info, an event list, a
     * timestamp and a name.
     */
    public abstract static class SessionDevice {
      public abstract SessionDeviceSnapshot getSnapshot();
      public abstract SessionDeviceSpecs getSpecs();
      public abstract SessionDeviceInfo getInfo();
      public abstract SessionEventList getEventList();
      public abstract long getTimestamp();
      public abstract String getName();

      public static SessionDeviceBuilder builder() {
        return new AutoValue_Report_Session_SessionDevice.Builder();
      }

      public abstract SessionDeviceBuilder toBuilder();

      public abstract static class SessionDeviceBuilder {
        public abstract SessionDeviceBuilder setSnapshot(SessionDeviceSnapshot snapshot);
        public abstract SessionDeviceBuilder setSpecs(SessionDeviceSpecs specs);
        public abstract SessionDeviceBuilder setInfo(SessionDeviceInfo info);
        public abstract SessionDeviceBuilder setEventList(SessionEventList eventList);
        public abstract SessionDeviceBuilder setTimestamp(long timestamp);
        public abstract SessionDeviceBuilder setName(String name);

        public abstract SessionDevice build();
      }

      /**
       * Named, typed event with a timestamp and a detail record carrying a message and a stack
       * trace.
       */
      public abstract static class SessionEvent {
        public abstract String getName();
        public abstract String getType();
        public abstract SessionEventDetail getDetail();
        public abstract long getTimestamp();

        public static SessionEventBuilder builder() {
          return new AutoValue_Report_Session_SessionDevice_SessionEvent.Builder();
        }

        public abstract static class SessionEventBuilder {
          public abstract SessionEventBuilder setName(String value);
          public abstract SessionEventBuilder setType(String value);
          public abstract SessionEventBuilder setDetail(SessionEventDetail value);
          public abstract SessionEventBuilder setTimestamp(long value);

          public abstract SessionEvent build();
        }

        public abstract static class SessionEventDetail {
          public abstract String getMessage();
          public abstract String getStackTrace();

          public static SessionEventDetailBuilder builder() {
            return new AutoValue_Report_Session_SessionDevice_SessionEvent_SessionEventDetail.Builder();
          }

          public abstract static class SessionEventDetailBuilder {
            public abstract SessionEventDetailBuilder setMessage(String value);
            public abstract SessionEventDetailBuilder setStackTrace(String value);

            public abstract SessionEventDetail build();
          }
        }
      }

      /**
       * Wraps a raw List of events; this declaration does not fix the element type.
       */
      public abstract static class SessionEventList {
        public abstract List getEvents();

        public static SessionEventListBuilder builder() {
          return new AutoValue_Report_Session_SessionDevice_SessionEventList.Builder();
        }

        public abstract static class SessionEventListBuilder {
          public abstract SessionEventListBuilder setEvents(List value);

          public abstract SessionEventList build();
        }
      }

      /**
       * Holds only the device manufacturer.
       */
      public abstract static class SessionDeviceInfo {
        public abstract String getManufacturer();

        public static SessionDeviceInfoBuilder builder() {
          return new AutoValue_Report_Session_SessionDevice_SessionDeviceInfo.Builder();
        }

        public abstract static class SessionDeviceInfoBuilder {
          public abstract SessionDeviceInfoBuilder setManufacturer(String value);

          public abstract SessionDeviceInfo build();
        }
      }

      /**
       * Fixed hardware figures. Screen size is a boxed Double that can hold null, while width,
       * height, memory and disk size are primitives.
       */
      public abstract static class SessionDeviceSpecs {
        public abstract Double getScreenSize();
        public abstract int getScreenWidth();
        public abstract long getMemory();
        public abstract int getScreenHeight();
        public abstract long getDiskSize();
        public abstract boolean isTablet();

        public static SessionDeviceSpecsBuilder builder() {
          return new AutoValue_Report_Session_SessionDevice_SessionDeviceSpecs.Builder();
        }

        public abstract static class SessionDeviceSpecsBuilder {
          public abstract SessionDeviceSpecsBuilder setScreenSize(Double value);
          public abstract SessionDeviceSpecsBuilder setScreenWidth(int value);
          public abstract SessionDeviceSpecsBuilder setMemory(long value);
          public abstract SessionDeviceSpecsBuilder setScreenHeight(int value);
          public abstract SessionDeviceSpecsBuilder setTablet(boolean value);
          public abstract SessionDeviceSpecsBuilder setDiskSize(long value);

          public abstract SessionDeviceSpecs build();
        }
      }

      /**
       * Point-in-time device readings: screens, charging state, current screen, sensors, system
       * info, processes and battery level. Charging is a boxed Boolean, so it can hold null as
       * well as true and false.
       */
      public abstract static class SessionDeviceSnapshot {
        public abstract List getScreens();
        public abstract Boolean getCharging();
        public abstract SnapshotScreen getScreen();
        public abstract List getSensors();
        public abstract SnapshotSystem getSystem();
        public abstract List getProcesses();
        public abstract int getBatteryLevel();

        /**
         * Lets a snapshot be rebuilt with selected readings changed.
         */
        public abstract SessionDeviceSnapshotBuilder toBuilder();

        public static SessionDeviceSnapshotBuilder builder() {
          return new AutoValue_Report_Session_SessionDevice_SessionDeviceSnapshot.Builder();
        }

        public abstract static class SessionDeviceSnapshotBuilder {
          public abstract SessionDeviceSnapshotBuilder setScreens(List screens);
          public abstract SessionDeviceSnapshotBuilder setCharging(Boolean isCharging);
          public abstract SessionDeviceSnapshotBuilder setScreen(SnapshotScreen screen);
          public abstract SessionDeviceSnapshotBuilder setSensors(List sensors);
          public abstract SessionDeviceSnapshotBuilder setSystem(SnapshotSystem system);
          public abstract SessionDeviceSnapshotBuilder setProcesses(List processes);
          public abstract SessionDeviceSnapshotBuilder setBatteryLevel(int level);

          public abstract SessionDeviceSnapshot build();
        }

        /**
         * System part of a snapshot: app info, processes, network, CPU and loaded modules.
         */
        public abstract static class SnapshotSystem {
          public abstract Application2 getApp();
          public abstract List getProcesses();
          public abstract SnapshotNetwork getNetwork();
          public abstract SnapshotCpu getCpu();
          public abstract List getModules();

          public static SnapshotSystemBuilder builder() {
            return new AutoValue_Report_Session_SessionDevice_SessionDeviceSnapshot_SnapshotSystem
                .Builder();
          }

          public abstract static class SnapshotSystemBuilder {
            public abstract SnapshotSystemBuilder setApp(Application2 value);
            public abstract SnapshotSystemBuilder setProcesses(List value);
            public abstract SnapshotSystemBuilder setNetwork(SnapshotNetwork value);
            public abstract SnapshotSystemBuilder setCpu(SnapshotCpu value);
            public abstract SnapshotSystemBuilder setModules(List value);

            public abstract SnapshotSystem build();
          }

          /**
           * Memory figures: total and used amounts, a kind and a free-text description.
           */
          public abstract static class SnapshotMemory {
            public abstract long getTotal();
            public abstract String getKind();
            public abstract long getUsed();
            public abstract String getDescription();

            /**
             * Null-safe: a missing description yields null instead of throwing, unlike
             * Session.getTitleBytes.
             */
            public byte[] getDescriptionBytes() {
              final String description = getDescription();
              if (description != null) {
                return description.getBytes(charset());
              }
              return null;
            }

            public static SnapshotMemoryBuilder builder() {
              return new AutoValue_Report_Session_SessionDevice_SessionDeviceSnapshot_SnapshotSystem_SnapshotMemory.Builder();
            }

            public abstract static class SnapshotMemoryBuilder {
              /**
               * Decodes UTF-8 bytes into the description; unlike getDescriptionBytes it does not
               * accept null, because new String(null, charset) throws NullPointerException.
               */
              public SnapshotMemoryBuilder setDescriptionBytes(byte[] descriptionBytes) {
                return setDescription(new String(descriptionBytes, charset()));
              }

              public abstract SnapshotMemory build();
              public abstract SnapshotMemoryBuilder setTotal(long value);
              public abstract SnapshotMemoryBuilder setKind(String value);
              public abstract SnapshotMemoryBuilder setUsed(long value);
              public abstract SnapshotMemoryBuilder setDescription(String value);
            }
          }

          /**
           * CPU model, architecture and frequency.
           */
          public abstract static class SnapshotCpu {
            public abstract long getFrequency();
            public abstract String getModel();
            public abstract String getArchitecture();

            public static SnapshotCpuBuilder builder() {
              return new AutoValue_Report_Session_SessionDevice_SessionDeviceSnapshot_SnapshotSystem_SnapshotCpu.Builder();
            }

            public abstract static class SnapshotCpuBuilder {
              public abstract SnapshotCpuBuilder setFrequency(long value);
              public abstract SnapshotCpuBuilder setModel(String value);
              public abstract SnapshotCpuBuilder setArchitecture(String value);

              public abstract SnapshotCpu build();
            }
          }

          /**
           * Network reading that can link to an earlier reading through getPrevious, forming a
           * chain of the same type.
           */
          public abstract static class SnapshotNetwork {
            public abstract SnapshotNetwork getPrevious();
            public abstract List getInterfaces();
            public abstract int getSignal();
            public abstract String getName();
            public abstract String getType();

            public static SnapshotNetworkBuilder builder() {
              return new AutoValue_Report_Session_SessionDevice_SessionDeviceSnapshot_SnapshotSystem_SnapshotNetwork.Builder();
            }

            public abstract static class SnapshotNetworkBuilder {
              public abstract SnapshotNetworkBuilder setPrevious(SnapshotNetwork value);
              public abstract SnapshotNetworkBuilder setInterfaces(List value);
              public abstract SnapshotNetworkBuilder setSignal(int value);
              public abstract SnapshotNetworkBuilder setName(String value);
              public abstract SnapshotNetworkBuilder setType(String value);

              public abstract SnapshotNetwork build();
            }
          }

          /**
           * Storage summary with volumes, a count and a path; per-volume figures use
           * SnapshotStorageDetail.
           */
          public abstract static class SnapshotStorage {
            public abstract List getVolumes();
            public abstract int getCount();
            public abstract String getPath();

            public static SnapshotStorageBuilder builder() {
              return new AutoValue_Report_Session_SessionDevice_SessionDeviceSnapshot_SnapshotSystem_SnapshotStorage.Builder();
            }

            public abstract static class SnapshotStorageBuilder {
              public abstract SnapshotStorageBuilder setVolumes(List value);
              public abstract SnapshotStorageBuilder setCount(int value);
              public abstract SnapshotStorageBuilder setPath(String value);

              public abstract SnapshotStorage build();
            }

            /**
             * Figures for one storage volume: label, capacity, used, free and file system.
             * Capacity is an int, while used and free are longs.
             */
            public abstract static class SnapshotStorageDetail {
              public abstract String getLabel();
              public abstract int getCapacity();
              public abstract long getUsed();
              public abstract long getFree();
              public abstract String getFileSystem();

              public static SnapshotStorageDetailBuilder builder() {
                return new AutoValue_Report_Session_SessionDevice_SessionDeviceSnapshot_SnapshotSystem_SnapshotStorage_SnapshotStorageDetail.Builder();
              }

              public abstract static class SnapshotStorageDetailBuilder {
                public abstract SnapshotStorageDetailBuilder setLabel(String value);
                public abstract SnapshotStorageDetailBuilder setCapacity(int value);
                public abstract SnapshotStorageDetailBuilder setUsed(long value);
                public abstract SnapshotStorageDetailBuilder setFree(long value);
                public abstract SnapshotStorageDetailBuilder setFileSystem(String value);

                public abstract SnapshotStorageDetail build();
              }
            }
          }
        }

        /**
         * Screen width, height, orientation text and a fullscreen flag.
         */
        public abstract static class SnapshotScreen {
          public abstract int getWidth();
          public abstract int getHeight();
          public abstract String getOrientation();
          public abstract boolean isFullscreen();

          public static SnapshotScreenBuilder builder() {
            return new AutoValue_Report_Session_SessionDevice_SessionDeviceSnapshot_SnapshotScreen.Builder();
          }

          public abstract static class SnapshotScreenBuilder {
            public abstract SnapshotScreenBuilder setFullscreen(boolean value);
            public abstract SnapshotScreenBuilder setWidth(int value);
            public abstract SnapshotScreenBuilder setHeight(int value);
            public abstract SnapshotScreenBuilder setOrientation(String value);

            public abstract SnapshotScreen build();
          }
        }
      }
    }

    /**
     * Runtime state at report time: battery, memory, locale, orientation, network type, thread
     * count and whether the app was in the background.
     */
    public abstract static class SessionState {
      public abstract int getBatteryLevel();
      public abstract int getBatteryStatus();
      public abstract long getFreeMemory();
      public abstract String getLocale();
      public abstract String getOrientation();
      public abstract String getNetworkType();
      public abstract long getTotalMemory();
      public abstract int getThreadCount();
      public abstract boolean isInBackground();

      public static SessionStateBuilder builder() {
        return new AutoValue_Report_Session_SessionState.Builder();
      }

      public abstract static class SessionStateBuilder {
        public abstract SessionStateBuilder setBatteryLevel(int value);
        public abstract SessionStateBuilder setBatteryStatus(int value);
        public abstract SessionStateBuilder setFreeMemory(long value);
        public abstract SessionStateBuilder setLocale(String value);
        public abstract SessionStateBuilder setOrientation(String value);
        public abstract SessionStateBuilder setNetworkType(String value);
        public abstract SessionStateBuilder setTotalMemory(long value);
        public abstract SessionStateBuilder setInBackground(boolean value);
        public abstract SessionStateBuilder setThreadCount(int value);

        public abstract SessionState build();
      }
    }

    /**
     * Holds only the user identifier; Session.withDeviceState builds one from a non-null
     * identifier.
     */
    public abstract static class SessionUser {
      public abstract String getIdentifier();

      public static SessionUserBuilder builder() {
        return new AutoValue_Report_Session_SessionUser.Builder();
      }

      public abstract static class SessionUserBuilder {
        public abstract SessionUserBuilder setIdentifier(String value);

        public abstract SessionUser build();
      }
    }

    /**
     * Where the session came from: source, subsystem, a numeric code and a remote flag.
     */
    public abstract static class SessionOrigin {
      public abstract String getSource();
      public abstract int getCode();
      public abstract String getSubsystem();
      public abstract boolean isRemote();

      public static SessionOriginBuilder builder() {
        return new AutoValue_Report_Session_SessionOrigin.Builder();
      }

      public abstract static class SessionOriginBuilder {
        public abstract SessionOriginBuilder setSource(String value);
        public abstract SessionOriginBuilder setRemote(boolean value);
        public abstract SessionOriginBuilder setCode(int value);
        public abstract SessionOriginBuilder setSubsystem(String value);

        public abstract SessionOrigin build();
      }
    }
  }

  /**
   * A list of files included in the report.
   */
  public abstract static class Logs {
    public abstract List getFiles();
    public abstract String getDirectory();

    public static LogsBuilder builder() {
      return new AutoValue_Report_Logs.Builder();
    }

    public abstract static class LogsBuilder {
      public abstract LogsBuilder setFiles(List files);
      public abstract LogsBuilder setDirectory(String directory);

      public abstract Logs build();
    }

    /**
     * One log file: its name and raw content bytes, which are stored without any charset
     * conversion.
     */
    public abstract static class LogFile {
      public abstract byte[] getContent();
      public abstract String getName();

      public static LogFileBuilder builder() {
        return new AutoValue_Report_Logs_LogFile.Builder();
      }

      public abstract static class LogFileBuilder {
        public abstract LogFileBuilder setContent(byte[] content);
        public abstract LogFileBuilder setName(String name);

        public abstract LogFile build();
      }
    }
  }

  /**
   * Application and process details: libraries, build and version codes, package id, process id
   * and name, timestamps and uptime.
   */
  public abstract static class Application2 {
    public abstract List getLibraries();
    public abstract int getBuildNumber();
    public abstract int getVersionCode();
    public abstract String getPackageId();
    public abstract long getTimestamp();
    public abstract int getProcessId();
    public abstract long getUptime();
    public abstract long getFirstInstallTime();
    public abstract String getProcessName();

    public static ApplicationBuilder builder() {
      return new AutoValue_Report_Application2.Builder();
    }

    public abstract static class ApplicationBuilder {
      public abstract ApplicationBuilder setLibraries(List libraries);
      public abstract ApplicationBuilder setBuildNumber(int buildNumber);
      public abstract ApplicationBuilder setVersionCode(int versionCode);
      public abstract ApplicationBuilder setPackageId(String packageId);
      public abstract ApplicationBuilder setTimestamp(long timestamp);
      public abstract ApplicationBuilder setProcessId(int processId);
      public abstract ApplicationBuilder setUptime(long uptime);
      public abstract ApplicationBuilder setFirstInstallTime(long time);
      public abstract ApplicationBuilder setProcessName(String processName);

      public abstract Application2 build();
    }

    /**
     * Architecture, manufacturer and model strings.
     */
    public abstract static class ApplicationInfo {
      public abstract String getArch();
      public abstract String getManufacturer();
      public abstract String getModel();

      public static ApplicationInfoBuilder builder() {
        return new AutoValue_Report_Application2_ApplicationInfo.Builder();
      }

      public abstract static class ApplicationInfoBuilder {
        public abstract ApplicationInfo build();

        public abstract ApplicationInfoBuilder setArch(String value);
        public abstract ApplicationInfoBuilder setManufacturer(String value);
        public abstract ApplicationInfoBuilder setModel(String value);
      }
    }
  }

  /**
   * A single key and value pair of strings.
   */
  public abstract static class Meta {
    public abstract String getKey();
    public abstract String getValue();

    public static MetaBuilder builder() {
      return new AutoValue_Report_Meta.Builder();
    }

    public abstract static class MetaBuilder {
      public abstract MetaBuilder setKey(String key);
      public abstract MetaBuilder setValue(String value);

      public abstract Meta build();
    }
  }

  /**
   * Builder for Report, used by builder(), toBuilder() and every with* method; passing null to
   * setSession is how withLogs drops the session.
   */
  public abstract static class ReportBuilder {
    public abstract ReportBuilder setApp(Application2 app);
    public abstract ReportBuilder setIdentifier(String identifier);
    public abstract ReportBuilder setGenerator(String generator);
    public abstract ReportBuilder setBuildVersion(String buildVersion);
    public abstract ReportBuilder setStatus(String status);
    public abstract ReportBuilder setMessage(String message);
    public abstract ReportBuilder setDisplayName(String displayName);
    public abstract ReportBuilder setInstallUuid(String uuid);
    public abstract ReportBuilder setLogs(Logs logs);
    public abstract ReportBuilder setPhase(int phase);
    public abstract ReportBuilder setVersion(String version);
    public abstract ReportBuilder setSession(Session session);

    public abstract Report build();
  }
}
