/*
 * Turns send requests into transmit requests stamped with wall-clock and uptime times. Each one
 * goes, with its event info and callback, to the eventStore's bind. A process-wide Component,
 * built once by initialize with double-checked locking on the volatile instance field, supplies
 * the shared transport through getInstance, so initialize must run first. newTransport creates
 * TransportImpl objects bound to this instance with the encodings their context supports.
 */
package app.core;

import android.content.Context;

import java.util.Collections;
import java.util.Set;

public class EventTransport implements TransportApi {
  public static volatile Component instance;
  public final Clock wallClock;
  public final Clock uptimeClock;
  public final ViewBinder eventStore;
  public final Scheduler scheduler;


  public EventTransport(Clock wallClock, Clock uptimeClock, ViewBinder eventStore, Scheduler scheduler, RuntimeConfig runtimeConfig) {
    this.wallClock = wallClock;
    this.uptimeClock = uptimeClock;
    this.eventStore = eventStore;
    this.scheduler = scheduler;

    // Construction initializes runtimeConfig as a side effect; the config is not kept in a field.
    runtimeConfig.initialize();
  }

  public static EventTransport getInstance() {
    // Calling this before initialize throws IllegalStateException instead of returning null.
    if (instance == null) {
      throw new IllegalStateException("Not initialized!");
    }

    return instance.getTransport();
  }

  public static Set getSupportedEncodings(TransportContext transportContext) {
    if (transportContext instanceof EncodedContext) {
      return Collections.unmodifiableSet(((EncodedContext) transportContext).getEncodings());
    } else {
      // A context that does not list its own encodings is treated as supporting only proto.
      return Collections.singleton(Encoding.of("proto"));
    }
  }

  public static void initialize(Context context) {
    if (instance == null) {
      synchronized (EventTransport.class) {
        // The second check inside the lock stops two racing threads from both building a
        // Component. Because the field is volatile, a finished instance is visible to getInstance
        // in other threads.
        if (instance == null) {
          instance = ComponentFactory.builder()
              .context(context)
              .build();
        }

      }
    }
  }

  @Override
  public void send(Request sendRequest, Callback callback) {
    // The event info comes from the metadata code, while the payload wraps the request's own code.
    EventInfo eventInfo = sendRequest.getEventFactory().createInfo(sendRequest.getMetadata().getCode());

    TransmitRequest transmitRequest = buildEvent(sendRequest);
    eventStore.bind(eventInfo, transmitRequest, callback);
  }

  public final TransmitRequest buildEvent(Request sendRequest) {
    TransmitRequest.Builder builder = TransmitRequest.builder()
            .setWallClock(wallClock.getTime())
            .setUptimeClock(uptimeClock.getTime())
            .setEventTime(sendRequest.getEventTime())
            .setPayload(new Payload(sendRequest.getPayload(), sendRequest.getCode()))
            .setMetadata(sendRequest.getMetadata().getEncodedTag());

    // The product id is optional. It is set only when both the product data and its id are
    // non-null.
    if (sendRequest.getMetadata().getProductData() != null && sendRequest.getMetadata().getProductData().getProductId() != null) {
      builder.setProductId(sendRequest.getMetadata().getProductData().getProductId());
    }

    // the result is not used
    sendRequest.getMetadata().getCounter();

    return builder.build();
  }

  public Scheduler getScheduler() {
    return scheduler;
  }

  public Transport newTransport(TransportContext transportContext) {
    return new TransportImpl(getSupportedEncodings(transportContext),
            EventInfo.builder()
                    .setName(transportContext.getName())
                    .setExtras(transportContext.getExtras())
                    .build(), this);
  }
}
