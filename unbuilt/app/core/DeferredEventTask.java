package app.core;

import com.google.android.gms.measurement.internal.e;
import com.google.android.gms.measurement.internal.zzje;

/**
 * 定义一个Runnable类，运行时依次调用服务的 Q、U、V 方法处理事件
 */
public final class DeferredEventTask implements Runnable {

    public final boolean         flag;
    public final zzje            event;
    public final long            timestamp;
    public final zzje            previousEvent;
    public final e service;

    /**
     * 构造方法，需要传入服务和参数
     * @param service             调用 Q、U、V 的服务对象
     * @param event               待处理的事件
     * @param timestamp           传给 U 的时间值
     * @param flag                传给 U 的标志
     * @param previousEvent       传给 V 的另一个事件
     */
    public DeferredEventTask(e service, zzje event, long timestamp, boolean flag,
                             zzje previousEvent) {
        this.event         = event;
        this.timestamp     = timestamp;
        this.flag          = flag;
        this.previousEvent = previousEvent;
        this.service       = service;
    }

    @Override
    public final void run() {
        // Runs Q, then U, then V on the same event, always in this order and on every run;
        // reordering the calls changes what each later step receives from the service.
        this.service.Q(this.event);
        // The fourth argument is always false; only the stored flag is passed on to U.
        e.U(this.service, this.event, this.timestamp, false, this.flag);
        e.V(this.service, this.event, this.previousEvent);
    }

}
