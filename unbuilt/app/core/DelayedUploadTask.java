/*
 * Delayed task that, when executed, makes the upload service ready, logs a verbose message and
 * then starts its uploader; ensureReady is called before the uploader is touched.
 */
package app.core;

public final class DelayedUploadTask extends DelayedRunnable {
    public final UploadService service;

    public DelayedUploadTask(UploadService uploadService, ServiceHost serviceHost) {
        super(serviceHost);
        this.service = uploadService;
    }

    @Override
    public final void execute() {
        this.service.ensureReady();
        this.service.getLog().verbose().log("Starting upload from DelayedRunnable");
        this.service.uploader.startUpload();
    }
}
