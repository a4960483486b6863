package app.core;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fenvetro.aurora.mobile.android.R;
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier;
import com.fenvetro.dxmarket.client.ui.quote.study.event.StudySettingCheckedChangedEvent;

/**
 * One row of the studies list (layout study_list_item): the study's name, dimmed while the study
 * is hidden on the chart.
 */
public class StudyViewBinder extends ViewBinderBase {
    public final ChartStudyPresenter dataHolder;
    public final Notifier notifier;
    public final TextView title;
    public final CheckBox check;

    public StudyViewBinder(Context context, View view, ChartFeatureHost featureHost, ChartStudyPresenter dataHolder,
            Notifier notifier) {
        super(context, view, featureHost);
        this.dataHolder = dataHolder;
        this.notifier = notifier;
        this.title = view.findViewById(R.id.title);
        this.check = view.findViewById(R.id.studyCheck);
    }

    @Override
    public void bind(Object item, int position) {
        StudyItem study = (StudyItem) item;
        String name = study.getDescription().getLocalizedFullName();
        title.setText(name == null || name.isEmpty() ? study.getDescription().getFullName() : name);
        title.setAlpha(study.isEnabled() ? 1f : 0.5f);
        // On the add screen (mode 2) the box shows whether the study is picked and picks it; on the
        // edit screen (mode 1) the picks are row positions.
        String fullName = study.getDescription().getFullName();
        check.setOnCheckedChangeListener(null);
        check.setVisibility(dataHolder.getStudyItemMode() != 0 ? View.VISIBLE : View.GONE);
        check.setChecked(dataHolder.getStudies().contains(
                dataHolder.getStudyItemMode() == 1 ? position : dataHolder.getStudyIndex(fullName)));
        check.setOnCheckedChangeListener((box, checked) ->
                fireEvent(new StudySettingCheckedChangedEvent(this, fullName, checked, position)));
    }
}
