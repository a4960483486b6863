/*
 * Shows one study's settings as a single list, parameters first and plots after, and routes a tap
 * to the range picker or the palette. bindData fills rows from the study's description and records
 * how many parameter rows lead the list. onRowClicked uses that count to turn a plot row's
 * position into the presenter's plot index. For a parameter it sends the chart study's matching
 * range and its offered values into the presenter's channels, then opens the picker by name.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.util.Consumer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvetro.aurora.mobile.android.R;
import com.fenvetro.mobile.dxplatform.api.studies.StudyDescriptionTO;
import com.fenvetro.mobile.dxplatform.api.studies.StudyParameterRangeTO;
import com.fenvetro.mobile.dxplatform.api.studies.StudyPlotTO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The settings of one study (layout study_settings): a row per parameter with its value, which
 * opens the range picker, then a row per plot, which opens the palette.
 */
public class StudySettingsController extends ViewBinderBase {
    public final ChartStudyPresenter dataHolder;
    public final Consumer openPalette;
    public final Consumer openRange;
    public final RecyclerView recycler;
    /**
     * Holds StudyParameterRangeTO rows followed by StudyPlotTO rows; the binder and onRowClicked
     * treat any row that is not a range as a plot.
     */
    public List<Object> rows = new ArrayList<>();
    /**
     * The number of leading range rows: with 3 parameters and 2 plots, position 4 is plot index 4
     * - 3 = 1.
     */
    public int rangeCount;

    public StudySettingsController(Context context, View view, ChartFeatureHost host, ChartStudyPresenter dataHolder,
            Consumer openPalette, Consumer openRange) {
        super(context, view, host);
        this.dataHolder = dataHolder;
        this.openPalette = openPalette;
        this.openRange = openRange;
        this.recycler = view.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        // The adapter reads the rows field on each call, so replacing the list in bindData and
        // notifying is enough to refresh it.
        recycler.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemCount() {
                return rows.size();
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Every row, parameter or plot, uses the same item layout, so there is a single
                // view type.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(LayoutResources.studyListItem, parent, false)) {};
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                Object row = rows.get(position);
                TextView title = holder.itemView.findViewById(R.id.title);
                if (row instanceof StudyParameterRangeTO) {
                    StudyParameterRangeTO range = (StudyParameterRangeTO) row;
                    title.setText(range.name + ": " + range.value.value);
                } else {
                    title.setText(((StudyPlotTO) row).name);
                }
                // The listener keeps the position from this bind; it is set again whenever the row
                // is rebound.
                holder.itemView.setOnClickListener(v -> onRowClicked(position));
            }
        });
    }

    @Override
    public Object prepareData(Object data) {
        // Only a StudyItem is passed on to bindData; anything else becomes null.
        return data instanceof StudyItem ? data : null;
    }

    @Override
    public void bindData(Object data) {
        StudyDescriptionTO study = ((StudyItem) data).getDescription();
        // Copies the ranges, so adding the plots next leaves the study's own list unchanged.
        rows = new ArrayList<>(study.parameterRanges);
        rangeCount = rows.size();
        rows.addAll(study.plots);
        recycler.getAdapter().notifyDataSetChanged();
    }

    /**
     * A parameter goes to the range picker through the presenter's channels (the parameter, then
     * the values offered); a plot's index goes to the palette as the presenter's plotIndex.
     */
    public void onRowClicked(int position) {
        Object row = rows.get(position);
        if (row instanceof StudyParameterRangeTO) {
            StudyParameterRangeTO range = (StudyParameterRangeTO) row;
            // The chart's own study takes the change when it has this parameter.
            for (Object own : dataHolder.getCurrentStudy().getDescription().parameterRanges) {
                // The loop has no break, so if several of the chart's ranges share the name, the
                // last one is used.
                if (((StudyParameterRangeTO) own).name.equals(range.name)) range = (StudyParameterRangeTO) own;
            }
            dataHolder.getStudyChannel().onNext(range);
            dataHolder.getDataChannel().onNext(rangeValues(range));
            openRange.accept(range.name);
        } else {
            dataHolder.setPlotIndex(position - rangeCount);
            openPalette.accept(((StudyPlotTO) row).name);
        }
    }

    /** The values listed for the parameter, else from..till by step. */
    public static List<String> rangeValues(StudyParameterRangeTO range) {
        List<String> values = new ArrayList<>(range.delimitedValues);
        // Generated values are used only when none are listed and the step is positive; a zero
        // step would never reach till.
        if (values.isEmpty() && !range.step.isEmpty() && new BigDecimal(range.step).signum() > 0) {
            BigDecimal step = new BigDecimal(range.step);
            BigDecimal till = new BigDecimal(range.till);
            // till is included, and each sum keeps the larger scale: from "1", till "2", step
            // "0.5" gives "1", "1.5", "2.0". If from is above till, the list stays empty.
            for (BigDecimal value = new BigDecimal(range.from); value.compareTo(till) <= 0; value = value.add(step)) {
                values.add(value.toPlainString());
            }
        }
        return values;
    }
}
