package app.core;

public class ArcPathBuilder extends RectRenderer {
  /**
   * A value of -1 means no corner radius has been set. drawScaled does not read it.
   */
  public float cornerRadius = -1;

  @Override
  public void drawScaled(PathBuilder canvas, float progress, float layoutWidth, float layoutHeight) {
    // Start the path at the arc's starting point, then add the arc sweeping the given angle.
    canvas.reset(0f, layoutHeight * layoutWidth, 180f, 180f - progress);
    float size;
    // The arc's bounding square has side 2 times height times width, and the arc starts at 180
    // degrees.
    canvas.addArc(0, 0, size = layoutHeight * 2 * layoutWidth, size, 180f, progress);
  }
}
