/*
 * Binds a StudiesListView to a ChartStudyPresenter. The constructor hands the presenter to the
 * list, registers this controller as a listener on the list's event bus, and loads studies right
 * away in item modes 0 and 1. Later data comes through prepareData and bindData: a List is shown
 * as is, while any other non-null value makes the controller reload from the presenter's study
 * collection. updateItems replaces the adapter data and, in mode 0 only, resizes the list to fit
 * every row.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.fenvetro.dxmarket.client.ui.quote.study.StudiesListView;

import java.util.List;

public class StudiesListController extends ViewBinderBase {
   public final StudiesListView studiesList;
   public final View emptyView;
   /**
    * Presenter that supplies both the study collection and the item mode, which controls initial
    * loading and resizing.
    */
   public final ChartStudyPresenter chartData;

   public StudiesListController(Context context, View view, ChartFeatureHost host, ChartStudyPresenter chartData) {
      super(context, view, host);
      this.chartData = chartData;
      chartData.setInstrument("");
      this.emptyView = view.findViewById(AppResourceIds.studies_empty);
      StudiesListView list = (StudiesListView)view.findViewById(AppResourceIds.studies_list);
      this.studiesList = list;
      list.setChartDataHolder(chartData);
      ((EventBusImpl) list.getPerformer()).addListener(this);
      // Only modes 0 and 1 load studies at construction; in any other mode the list stays empty
      // until data arrives.
      switch(chartData.getStudyItemMode()) {
      case 0:
      case 1:
         this.loadStudies();
      }

   }

   @Override
   public void bindData(Object data) {
      this.setItems((List)data);
   }

   @Override
   public List prepareData(Object data) {
      // A List passes through unchanged so that bindData can show it.
      if (data instanceof List) {
         return (List)data;
      } else {
         // Any other non-null value only triggers a reload from the presenter; null does nothing,
         // and both cases return null.
         if (data != null) {
            this.loadStudies();
         }

         return null;
      }
   }

   /** The list's row events go on to the screen's controller. */
   @Override
   public boolean handleEvent(UiEvent event) {
      return fireEvent(event);
   }

   public void setItems(List items) {
      this.updateItems(items);
   }

   // sizes the list to the total height of all its items
   public final void measureListHeight() {
      // Rows are measured at the list's width with no height limit, and one item view is passed
      // back into getView for reuse. The divider height is added once per item, so 3 rows of 40
      // with a divider of 1 give 123.
      int widthSpec = View.MeasureSpec.makeMeasureSpec(this.studiesList.getWidth(), View.MeasureSpec.UNSPECIFIED);
      StudiesListView.StudyAdapter adapter = this.studiesList.getAdapter();
      View itemView = null;
      int totalHeight = 0;

      for(int position = 0; position < adapter.getCount(); ++position) {
         itemView = adapter.getView(position, itemView, this.studiesList);
         if (position == 0) {
            // Only the first row gets new layout params: the width spec value as its width and -2,
            // wrap content, as its height.
            itemView.setLayoutParams(new ViewGroup.LayoutParams(widthSpec, -2));
         }

         itemView.measure(widthSpec, View.MeasureSpec.UNSPECIFIED);
         totalHeight += itemView.getMeasuredHeight();
      }

      ViewGroup.LayoutParams layoutParams = this.studiesList.getLayoutParams();
      layoutParams.height = totalHeight + this.studiesList.getDividerHeight() * adapter.getCount();
      this.studiesList.setLayoutParams(layoutParams);
      this.studiesList.requestLayout();
   }

   public final void loadStudies() {
      // Reads the current items from the study collection in the presenter's chart parameters.
      this.updateItems(this.chartData.getChartParams().getStudyCollection().getItems());
   }

   public final void updateItems(List items) {
      if (this.emptyView != null) {
         ViewUtils.setVisible(this.emptyView, !items.isEmpty());
      }

      this.studiesList.getAdapter().setData(new ItemsHolder(items));
      // Mode 0 is the only mode that resizes the list to its full content height.
      if (this.chartData.getStudyItemMode() == 0) {
         this.measureListHeight();
      }

   }
}
