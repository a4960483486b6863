/*
 * Drives the order editor's expiration selector. Clicking the selector posts an event that carries
 * a selection callback. The callback updates the shared order model and logs an analytics change,
 * and for expiration B it chains a date picker and then a time picker to fill the model's
 * timestamp. Before each change, the previous expiration and timestamp are saved in
 * pendingExpiration and savedMillis so that callbacks on the picker dialogs can restore them.
 * Validation responses feed applyValidationDetails, which publishes the allowed expirations,
 * relabels the selector and sets its enabled state and arrow.
 */
package app.core;

import android.content.Context;
import android.view.View;

import com.fenvetro.aurora.mobile.android.analytics.Events;
import com.fenvetro.dxmarket.client.ui.order.editor.event.ExpirationSelectorEvent;
import com.fenvetro.dxmarket.client.ui.order.editor.event.ShowDialogFragmentEvent;
import com.fenvetro.mobile.dx.library.frameedittext.SelectorView;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorResponse;
import com.fenvetro.mobile.dxplatform.api.editor.OrderValidationDetailsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.EmptyOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderExpirationEnum;
import com.fenvetro.pipestone.api.util.AbstractListTO;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import j$.time.Instant;
import j$.time.ZoneId;
import j$.time.ZonedDateTime;

import java.util.Calendar;

import kotlin.Unit;

public class ExpirationEditorController extends OrderEditorPanel implements TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener, ExpirationDataProvider {
    /**
     * Publishes the allowed expiration list to getData subscribers. It is separate from the
     * constructor's dataHolder parameter, which the lambdas below capture for analytics.
     */
    public final StateSubject dataHolder = StateSubject.create();
    public final SelectorView expirationSelector;
    public final View titleView;
    public final View arrowView;

    public final ConfirmationContract selectorListener;
    /**
     * Holds the expiration shown on the selector. It starts as w and changes on each selection and
     * whenever a validation response lists a matching value.
     */
    public OrderExpirationEnum selectedExpiration;
    /**
     * Snapshots of selectedExpiration and of the model timestamp, taken at the start of each
     * selection and read back by the picker dialog callbacks.
     */
    public OrderExpirationEnum pendingExpiration;
    public long savedMillis;


    public ExpirationEditorController(Context ctx, View root, ChartFeatureHost listener, OrderEditorDataHolder dataHolder) {
        super(ctx, root, listener, dataHolder);
        this.selectedExpiration = OrderExpirationEnum.w;
        this.titleView = root.findViewById(R.id.expiration_panel_title);
        this.arrowView = root.findViewById(R.id.editor_arrow);
        this.expirationSelector = root.findViewById(R.id.expiration_spinner);
        // The snapshot must be taken before the model changes, otherwise the picker callbacks
        // would restore the new values instead of the old ones.
        this.selectorListener = new ExpirationSpinnerPresenter(this, (expiration) -> {
            OrderEditorModel model = this.getSelectedState();
            this.pendingExpiration = this.selectedExpiration;
            this.savedMillis = model.getAmount();
            // A change goes through only when the choice differs from the model's expiration and
            // the model is not a B order whose time has passed; choosing B again still counts as a
            // change. For B, the date picker is only posted to the event bus here, so the model
            // expiration is set before the user picks a date.
            if (!this.isUnchangedExpiration(expiration, model) && !this.isExpired(model)) {
                if (OrderExpirationEnum.B.equals(expiration)) {
                    this.showDatePicker(model);
                }

                model.setExpiration(expiration);
            } else {
                // Reset the expiration time to one day from now.
                model.setAmount(System.currentTimeMillis() + 86400000L);
            }

            // The old and new values are logged before selectedExpiration moves on, which happens
            // in both branches.
            Events.Order.Create.Expiration.Item oldEvItem = this.toEventItem(this.selectedExpiration);
            Events.Order.Create.Expiration.Item newEvItem = this.toEventItem(expiration);
            ManagerHolder.getRegistry().track(new OrderExpirationChangeEvent(dataHolder.getOrderEditor().getResponse().Z().p0().a0(), newEvItem, oldEvItem));
            this.selectedExpiration = expiration;
            return Unit.INSTANCE;
        });
        // A click posts the selection callback on the event bus and tracks the click; it does not
        // show choices itself.
        this.expirationSelector.setOnClickListener((v) -> {
            this.getEventBus().post(new ExpirationSelectorEvent(this.selectorListener));
            ManagerHolder.getRegistry().track(new OrderEntryExpirationClickEvent(dataHolder.getOrderEditor().getResponse().Z().p0().a0()));
        });
    }

    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int second) {
        // Replaces only the time of day of the stored timestamp. Hour (field 11) and minute (field
        // 12) come from the picker. The picker's seconds argument is ignored, and seconds and
        // milliseconds are zeroed.
        long currentMillis = this.getSelectedState().getAmount();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentMillis);
        calendar.set(11, hourOfDay);
        calendar.set(12, minute);
        calendar.set(13, 0);
        calendar.set(14, 0);
        this.getSelectedState().setAmount(calendar.getTimeInMillis());
    }

    @Override
    public OrderExpirationEnum getSelectedExpiration() {
        return this.selectedExpiration;
    }

    @Override
    public Object parseResponse(Object response) {
        return this.toValidationDetails(response);
    }

    @Override
    public void applyResponse(Object expectedResponse) {
        this.applyValidationDetails((OrderValidationDetailsTO)expectedResponse);
    }

    @Override
    public Observable getData() {
        return this.dataHolder;
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int month, int dayOfMonth) {
        // Calendar.set with a year, month and day keeps the current time of day from getInstance.
        // A non-zero stored timestamp then supplies its hour and minute instead. For example, a
        // stored 14:30 and a pick of day 5 give day 5 at 14:30 with the current seconds, which
        // onTimeSet later zeroes.
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, dayOfMonth);
        long amount = this.getSelectedState().getAmount();
        if (amount != 0L) {
            Calendar oldCalendar = Calendar.getInstance();
            oldCalendar.setTimeInMillis(amount);
            calendar.set(12, oldCalendar.get(12));
            calendar.set(11, oldCalendar.get(11));
        }

        this.getSelectedState().setAmount(calendar.getTimeInMillis());
        this.showTimePicker();
    }

    public void updateTitleVisibility() {
        // The title is shown exactly when the arrow is visible, so this call must come after the
        // arrow's visibility is set.
        ViewUtils.setVisible(this.titleView, this.arrowView.getVisibility() == View.VISIBLE);
    }

    public boolean hasEmptyParams(OrderValidationDetailsTO details) {
        return details.X() instanceof EmptyOrderValidationParamsTO;
    }

    public void applyValidationDetails(OrderValidationDetailsTO details) {
        // Responses with empty validation params leave the selector untouched.
        if (!this.hasEmptyParams(details)) {
            AbstractListTO<OrderExpirationEnum> expirations = details.R();
            // Adopts the list entry whose R() matches the model's current expiration. If no entry
            // matches, selectedExpiration stays as it was; if several match, the last one wins.
            for (OrderExpirationEnum oee : expirations)
            {
               if (oee.R() == getSelectedState().getExpiration().R())
               {
                  selectedExpiration = oee;
               }
            }
            this.dataHolder.onNext(expirations);
            int count = expirations.size();
            this.expirationSelector.getValue().setText(this.formatExpiration(this.selectedExpiration));
            // With one allowed expiration the selector is disabled but the arrow and title stay
            // visible. An empty list also hides the arrow and the title.
            this.expirationSelector.setEnabled(count > 1);
            this.arrowView.setVisibility(count == 0 ? View.INVISIBLE : View.VISIBLE);
            this.updateTitleVisibility();
        }
    }

    @Override
    public OrderValidationDetailsTO toValidationDetails(Object parseResponce) {
        return parseResponce instanceof OrderEditorResponse ? super.toValidationDetails(parseResponce) : null;
    }

    public final CharSequence formatExpiration(OrderExpirationEnum expiration) {
        // B is labelled with its timestamp, and every other expiration uses its own Q() text.
        return OrderExpirationEnum.B.equals(expiration) ? this.formatTimestamp(this.getSelectedState().getAmount()) : expiration.Q();
    }

    public final void showTimePicker() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(this.getSelectedState().getAmount());

        TimePickerDialog timePickerDialog = TimePickerDialog.E0(this, new ThemeContext(this.getContext()), calendar.get(11), calendar.get(12), calendar
                .get(13), false);
        Calendar nowCalendar = this.newNowCalendar();
        // K0 receives the current time only when the stored date is today, as judged by isSameDay.
        if (this.isSameDay(nowCalendar, calendar)) {
            timePickerDialog.K0(nowCalendar.get(11), nowCalendar.get(12), nowCalendar.get(13));
        }

        timePickerDialog.u0(true);
        timePickerDialog.S0(false);
        // Restores the snapshot taken by the selector callback, undoing both the expiration change
        // and the timestamp change, then relabels the selector.
        timePickerDialog.N0((dialog) -> {
            OrderEditorModel model = this.getSelectedState();
            model.setExpiration(this.pendingExpiration);
            model.setAmount(this.savedMillis);
            this.selectedExpiration = this.pendingExpiration;
            this.expirationSelector.getValue().setText(this.formatExpiration(this.selectedExpiration));
        });
        this.getEventBus().post(new ShowDialogFragmentEvent(this, timePickerDialog));
    }

    public final void showDatePicker(OrderEditorModel model) {
        Calendar calendar = Calendar.getInstance();
        // A zero timestamp means no time has been entered yet, so the picker opens on today.
        if (model.getAmount() == 0L) {
            calendar.setTimeInMillis(System.currentTimeMillis());
        } else {
            calendar.setTimeInMillis(model.getAmount());
        }

        DatePickerDialog datePickerDialog = DatePickerDialog.v0(this, new ThemeContext(this.getContext()), calendar.get(1), calendar.get(2), calendar.get(5));
        datePickerDialog.D0(false);
        datePickerDialog.y0(this.newNowCalendar());
        datePickerDialog.o0(true);
        datePickerDialog.z0((dialog) -> {
            OrderExpirationEnum newExpiration = this.pendingExpiration;
            model.setExpiration(newExpiration);
            model.setAmount(this.savedMillis);
            this.selectedExpiration = this.pendingExpiration;
            this.expirationSelector.getValue().setText(this.formatExpiration(this.selectedExpiration));
        });
        this.getEventBus().post(new ShowDialogFragmentEvent(this, datePickerDialog));
    }

    public final Calendar newNowCalendar() {
        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.setTimeInMillis(System.currentTimeMillis());
        return nowCalendar;
    }

    public final boolean isSameDay(Calendar nowCalendar, Calendar calendar) {
        // Compares YEAR and DAY_OF_YEAR in the default time zone, so any two times on the same
        // calendar day match.
        return nowCalendar.get(1) == calendar.get(1) && nowCalendar.get(6) == calendar.get(6);
    }

    public final OrderEditorModel getSelectedState() {
        return (OrderEditorModel) this.getModelSubject().getValue();
    }

    public final boolean isExpired(OrderEditorModel model) {
        // Only B carries a timestamp that can lapse, so no other expiration counts as expired.
        return OrderExpirationEnum.B.equals(model.getExpiration()) && model.getAmount() < System.currentTimeMillis();
    }

    public final boolean isUnchangedExpiration(OrderExpirationEnum expiration, OrderEditorModel model) {
        // B never counts as unchanged, so choosing B again reopens the date picker.
        return model.getExpiration().equals(expiration) && !OrderExpirationEnum.B.equals(model.getExpiration());
    }

    public final CharSequence formatTimestamp(long time) {
        // Zero stands for no chosen time, so the prompt string is shown instead of the epoch.
        if (time == 0L) {
            return this.getContext().getString(R.string.expiration_panel_enter_the_time);
        } else {
            ZonedDateTime zonedDateTime = Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault());
            return zonedDateTime.z().format(DateFormats.defaultDateTimeFormatter());
        }
    }

    public final Events.Order.Create.Expiration.Item toEventItem(OrderExpirationEnum expiration) {
        // Any value not listed here maps to UNDEFINED, including w, the initial selection.
        if (expiration.equals(OrderExpirationEnum.B)) {
            return Events.Order.Create.Expiration.Item.GTD;
        } else if (expiration.equals(OrderExpirationEnum.y)) {
            return Events.Order.Create.Expiration.Item.GTC;
        } else if (expiration.equals(OrderExpirationEnum.A)) {
            return Events.Order.Create.Expiration.Item.FOK;
        } else if (expiration.equals(OrderExpirationEnum.D)) {
            return Events.Order.Create.Expiration.Item.FAK;
        } else if (expiration.equals(OrderExpirationEnum.x)) {
            return Events.Order.Create.Expiration.Item.DAY;
        } else if (expiration.equals(OrderExpirationEnum.z)) {
            return Events.Order.Create.Expiration.Item.IOC;
        } else if (expiration.equals(OrderExpirationEnum.F)) {
            return Events.Order.Create.Expiration.Item.CONDITIONAL;
        } else if (expiration.equals(OrderExpirationEnum.C)) {
            return Events.Order.Create.Expiration.Item.SESSION;
        } else if (expiration.equals(OrderExpirationEnum.E)) {
            return Events.Order.Create.Expiration.Item.KEEP_REMAINDER;
        }
      return Events.Order.Create.Expiration.Item.UNDEFINED;
    }
}
