/*
 * Holds a progress value for a chart item that can be overridden and later restored. setProgress
 * stores the new value and raises the dirty flag. reset clears the flag and takes the value back
 * from the superclass.
 */
package app.core;

public class ProgressState extends PlacedItem {
   public boolean dirty = false;
   /**
    * The constructor never sets this field, so it stays at Java's default of 0 until setCurrent is
    * called.
    */
   public int current;
   public int progress;
   public int total;
   public int limit;

   public ProgressState(ChartItem parent, int cellId, int progress, int total, int limit, int layerIndex) {
      super(parent, cellId, progress, layerIndex);
      this.progress = progress;
      this.total = total;
      this.limit = limit;
   }

   @Override
   public int getProgress() {
      return this.progress;
   }

   public int getCurrent() {
      return this.current;
   }

   public int getTotal() {
      return this.total;
   }

   public int getLimit() {
      return this.limit;
   }

   public boolean isDirty() {
      return this.dirty;
   }

   public void reset() {
      this.dirty = false;
      // super.getProgress skips this class's override, so the restored value comes from
      // PlacedItem's own getProgress rather than from the field being reset.
      this.progress = super.getProgress();
   }

   public void setCurrent(int current) {
      this.current = current;
   }

   public void setProgress(int progress) {
      this.dirty = true;
      this.progress = progress;
   }
}
