/*
 * Shows the plot colours of a ColorPalette in a RecyclerView grid and keeps the presenter's
 * selected position in step with taps. The constructor turns the current plot's colour into a grid
 * position and stores it on the presenter. Each tap stores the new position and refreshes the old
 * cell and the new one. PlotAdapter reads the position back from the presenter on every bind, so
 * the presenter is the one shared piece of selection state.
 */
package app.core;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvetro.dxmarket.client.ui.misc.color.MultiColorView;
import com.fenvetro.mobile.dxplatform.api.studies.StudyPlotTO;

/**
 * Grid for picking a plot colour. The presenter's plotIndex holds the plot index and its
 * colorPosition holds the selected grid position.
 */
public class StudyPlotPickerView extends AbstractViewBinder {
    public final ChartStudyPresenter model;
    public final RecyclerView recyclerView;
    /**
     * The grid position of the plot's colour when the picker opened; it is set once and does not
     * follow later taps.
     */
    public final int initialPosition;

    public class PlotAdapter extends RecyclerView.Adapter {
        public final ColorPalette dataSet;
        public final LayoutInflater inflater = LayoutInflater.from(getAdapterContext(StudyPlotPickerView.this));

        public class PlotViewHolder extends RecyclerView.ViewHolder {
            public final MultiColorView colorView = this.itemView.findViewById(AppResourceIds.plotColor);
            public final ImageView iconView = this.itemView.findViewById(AppResourceIds.plotIcon);
            public final View selectionView = this.itemView.findViewById(AppResourceIds.plotSelection);

            public PlotViewHolder(View view) {
                super(view);
            }
        }

        /**
         * Fills one cell. Its colour comes from the palette entry at the cell's stable id, not at
         * its raw position. The selection frame and the icon show only when this position equals
         * the presenter's colorPosition.
         */
        public void bindPlot(PlotViewHolder plotViewHolder, int position) {
            plotViewHolder.colorView.setAdapter(new MultiColorAdapter(this.dataSet.getColor((int) getItemId(position))));
            ViewUtils.setVisible(plotViewHolder.selectionView, StudyPlotPickerView.getModel(StudyPlotPickerView.this).getColorPosition() == position);
            ViewUtils.setVisible(plotViewHolder.iconView, StudyPlotPickerView.getModel(StudyPlotPickerView.this).getColorPosition() == position);
        }

        public PlotAdapter(ColorPalette palette) {
            this.dataSet = palette;
            // Stable ids let the RecyclerView match each cell to its palette id when it rebinds.
            setHasStableIds(true);
        }

        @Override
        public int getItemCount() {
            // Counts every cell of the palette grid; for example, 4 columns by 3 rows gives 12
            // items.
            return this.dataSet.getColumnCount() * this.dataSet.getRowCount();
        }

        @Override
        public long getItemId(int position) {
            return this.dataSet.getItemId(position);
        }

        @Override
        public PlotViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new PlotViewHolder(this.inflater.inflate(ResourceIds4.studyPlotItem, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            bindPlot((PlotViewHolder) viewHolder, position);
        }
    }

    public StudyPlotPickerView(Context context, View view, ChartStudyPresenter chartStudyPresenter, ChartFeatureHost chartFeatureHost) {
        super(context, view, chartFeatureHost);
        this.model = chartStudyPresenter;
        ColorPalette palette = new ColorPalette();
        // Takes the colour of the plot at the presenter's plotIndex in the current study and looks
        // it up in the palette, then maps that palette index to a grid position.
        int colorIndex = palette.lookup(((StudyPlotTO) this.model.getCurrentStudy().getDescription().getPlots().get(this.model.getPlotIndex())).getColor());
        this.initialPosition = palette.positionOf(colorIndex);
        // Stored before the adapter is attached, so the very first bind already marks the starting
        // cell.
        this.model.setColorPosition(this.initialPosition);
        this.recyclerView = view.findViewById(AppResourceIds.plotGrid);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setAdapter(new PlotAdapter(palette));
        // The span count equals the palette's column count, so the grid rows line up with the
        // palette rows.
        this.recyclerView.setLayoutManager(new GridLayoutManager(context, palette.getColumnCount()));
        this.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
                // The same spacing goes on all four sides of each cell, so two neighbouring cells
                // end up twice that offset apart.
                int dimensionPixelOffset = StudyPlotPickerView.getOwnerContext(StudyPlotPickerView.this).getResources().getDimensionPixelOffset(DimenResources.plotSpacing);
                rect.set(dimensionPixelOffset, dimensionPixelOffset, dimensionPixelOffset, dimensionPixelOffset);
            }
        });
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, int position) {
                // The old position is read before it is overwritten, so both cells rebind. For
                // example, with the selection at 3, tapping 7 rebinds 3 without its frame and 7
                // with it. Tapping the cell that is already selected refreshes it twice.
                int oldPosition = model.getColorPosition();
                model.setColorPosition(position);
                recyclerView.getAdapter().notifyItemChanged(oldPosition);
                recyclerView.getAdapter().notifyItemChanged(position);
            }
        }));
    }

    /**
     * These static accessors let the inner adapter and its listeners reach the view's context and
     * presenter.
     */
    public static Context getOwnerContext(StudyPlotPickerView view) {
        return view.context;
    }

    public static Context getAdapterContext(StudyPlotPickerView view) {
        return view.context;
    }

    public static ChartStudyPresenter getModel(StudyPlotPickerView view) {
        return view.model;
    }
}
