/*
 * Reports which of the app's processes are running and which one is the caller. getAppProcesses
 * reads the running processes from ActivityManager and keeps those with the app's uid. It marks a
 * process as main when its name equals the application's process name. findCurrentProcess picks
 * the entry whose pid matches the caller's and otherwise falls back to createProcessInfo with the
 * name from getProcessName.
 */
package app.core

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import android.os.Process

public object ProcessInfoProvider {

    /**
     * Application.getProcessName requires API 28; otherwise, or when it has no name, a fallback lookup is used.
     */
    public fun getProcessName(): String =
            when {
                // When every lookup yields null, the result is an empty string.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> Process.myProcessName()
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ->
                    Application.getProcessName() ?: ProcessNames.reflectionProcessName ?: ""
                else -> ProcessNames.reflectionProcessName ?: ""
            }

    public fun getAppProcesses(context: Context): List<ProcessDetails> {
        val applicationInfo: ApplicationInfo = context.applicationInfo
        val packageUid: Int = applicationInfo.uid
        val packageProcessName: String = applicationInfo.processName

        // The safe cast and orEmpty turn a missing service or a null list into an empty result
        // instead of an exception.
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        val runningProcesses = activityManager?.runningAppProcesses.orEmpty()

        // Processes running under any other uid are dropped.
        val f = fun(info: RunningAppProcessInfo) = info.uid == packageUid

        return runningProcesses
                .filterNotNull()
                .filter(f)
                .map { processInfo ->
                    ProcessDetails(
                            processName = processInfo.processName,
                            pid = processInfo.pid,
                            importance = processInfo.importance,
                            isMainProcess = processInfo.processName == packageProcessName,
                    )
                }
    }

    public fun findCurrentProcess(context: Context): ProcessDetails {
        val pid = Process.myPid()

        return getAppProcesses(context)
                .firstOrNull { it.pid == pid }
                ?: createProcessInfo(processName = getProcessName(), pid = pid)
    }

    public fun createProcessInfo(
        processName: String,
        pid: Int = 0,
        importance: Int = 0,
        isMainProcess: Boolean = false,
    ): ProcessDetails =
            ProcessDetails(
                    processName = processName,
                    pid = pid,
                    importance = importance,
                    isMainProcess = isMainProcess,
            )
}
