/*
 * Fetches a statement download link from the repository, then downloads the PDF on the IO
 * dispatcher into the app cache and opens it in a viewer. reportGenerationJob resolves the link
 * first. Link failures are logged, reported through the notifier and yield an empty Optional, and
 * only a successful lookup launches the download job. The download coroutine writes the file,
 * posts an info message and passes a FileProvider URI to startPdfViewer. It checks cancellation
 * between these steps, so a cancelled job stops before notifying or opening anything.
 */
package com.fenvetro.aurora.mobile.android.interactors

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import app.core.LoggerFactory
import app.core.StringResources
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.aurora.mobile.android.repos.account.AccountStatementRepo
import com.fenvetro.aurora.mobile.log.Logger
import com.fenvetro.aurora.mobile.core.exceptions.ApiException
import com.fenvetro.aurora.mobile.core.exceptions.IOException
import com.fenvetro.aurora.mobile.pipes.errors.ResponseLostException
import java.io.File
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Optional
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request

class AccountStatementInteractor(
        private val scope: CoroutineScope,
        private val context: Context,
        private val accountStatementRepo: AccountStatementRepo,
        private val notifier: Notifier,
        private val ioDispatcher: CoroutineDispatcher
) {
    private val logger: Logger = LoggerFactory.createLogger("AccountStatementInteractor")

    /**
     * Suspends only for the link lookup. The returned Job runs on its own in the injected scope,
     * so a caller can cancel it to skip the notification and the viewer.
     */
    suspend fun reportGenerationJob(reportId: Int, startDate: LocalDate, endDate: LocalDate): Optional<Job> = try {
        val url = accountStatementRepo.reportLink(reportId, startDate, endDate)
        val reportJob = downloadFdfReport(url, reportFile(reportId, startDate, endDate))
        // launch uses the default start mode, so the job is normally already running and this call
        // then has no effect.
        reportJob.start()
        Optional.of(reportJob)
    } catch (e: ApiException) {
        logger.error("Failed to fetch account statement link", e)
        notifier.error(e)
        Optional.empty()
    } catch (e: ResponseLostException) {
        // Keeps the original request while reporting the failure as a statement-specific error.
        val lostError = AccountStatementLostException(e.request, e)
        logger.error("Failed to fetch account statement link", lostError)
        notifier.error(lostError)
        Optional.empty<Job>()
    } catch (e: IOException) {
        logger.error("Failed to fetch account statement link", e)
        notifier.error(e)
        Optional.empty()
    }

    private fun downloadFdfReport(url: String, fileToDownload: File): Job =
            scope.launch(ioDispatcher) {
                try {
                    OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                        if (!response.isSuccessful || !isActive) {
                            notifier.error(response.message)
                            return@launch
                        }

                        // A missing body becomes an IOException so that the catch below reports it
                        // through the notifier.
                        val body = response.body ?: throw java.io.IOException("Response body is null")
                        // use closes both streams even if copying fails, and outputStream replaces
                        // any existing content of the file.
                        body.byteStream().use { input ->
                            fileToDownload.outputStream().use { output ->
                                input.copyTo(output)
                            }
                        }

                        if (isActive) {
                            notifier.info(StringResources.reportDownloaded)
                        }
                        // Checked again because the job may be cancelled after the info message.
                        // The authority is the package name plus .provider, and the file must lie
                        // in a directory that this provider shares.
                        if (isActive) {
                            val uri = FileProvider.getUriForFile(
                                    context,
                                    context.packageName + ".provider",
                                    fileToDownload
                            )
                            startPdfViewer(uri)
                        }
                    }
                } catch (e: java.io.IOException) {
                    notifier.error(e)
                }

            }

    private fun reportFile(reportId: Int, startDate: LocalDate, endDate: LocalDate): File {
        val reportDir = File(context.cacheDir, "reports")
        // The result of mkdirs is ignored, so a directory that already exists is fine.
        reportDir.mkdirs()
        return File(reportDir, reportFileName(reportId, startDate, endDate))
    }

    /**
     * For report 7 the name takes the form report_acc7_yyyyMMdd_yyyyMMdd_millis.pdf. The
     * millisecond suffix keeps repeated downloads of the same range from sharing a file.
     */
    private fun reportFileName(reportId: Int, startDate: LocalDate, endDate: LocalDate): String {
        val dateFormat = "yyyyMMdd"
        val formatter = DateTimeFormatter.ofPattern(dateFormat)
        val current = System.currentTimeMillis()
        return buildString {
            append("report_")
            append("acc")
            append(reportId)
            append('_')
            val startDateString = startDate.format(formatter)
            val endDateString = endDate.format(formatter)
            append(startDateString)
            append('_')
            append(endDateString)
            append('_')
            append(current)
            append('.')
            append("pdf")
        }
    }

    private fun startPdfViewer(uri: Uri) {
        // The chooser intent itself is turned into the VIEW intent
        val chooser = Intent.createChooser(Intent(), null)
        chooser.action = Intent.ACTION_VIEW
        // Grants the receiving app read access to the content URI. The new-task flag is needed
        // because the context may not be an activity.
        chooser.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        chooser.setDataAndType(uri, "application/pdf")

        try {
            ContextCompat.startActivity(context, chooser, null)
        } catch (e: ActivityNotFoundException) {
            // No installed app can view PDFs, so a dedicated message is shown instead of the raw
            // exception.
            notifier.error(StringResources.noPdfViewer)
        } catch (e: Throwable) {
            // Any other launch failure goes to the notifier as the exception itself.
            notifier.error(e)
        }
    }

    companion object
}
