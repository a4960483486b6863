/*
 * RecyclerView item animator that installs one animator per kind of item operation and runs each
 * through the same cycle. An animate entry point resets the holder's running animation, puts the
 * view at its starting offset or alpha and queues an info object with addPendingAnimation; the
 * start hooks then run the animation, and dispatchPrepare, dispatchReset and dispatchClear put
 * view properties back. ChangeAnimator implements animateMove with ChangeInfo, while MoveAnimator
 * implements animateChange with MoveInfo, so follow the method rather than the class name.
 */
package app.core;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class DefaultItemAnimatorCompat extends BaseItemAnimator {
  @Override
  public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder, List<Object> payloads) {
    // Payloads mean a partial rebind, so the same holder can be reused; with none, the base rule
    // decides.
    return !payloads.isEmpty() || super.canReuseUpdatedViewHolder(viewHolder, payloads);
  }

  @Override
  public void stopAnimations() {
    cancelAllAnimations();
  }

  @Override
  public void registerAnimators() {
    // Each animator is built with this outer animator as its owner.
    setAddAnimator(new AddAnimator(this));
    setRemoveAnimator(new RemoveAnimator(this));
    setMoveAnimator(new MoveAnimator(this));
    setChangeAnimator(new ChangeAnimator(this));
  }

  /**
   * Animates moves: animateMove offsets the view back to where it was drawn, and
   * startChangeAnimation slides the translation to zero over getDuration.
   */
  public static class ChangeAnimator extends BaseMoveAnimator {
    public ChangeAnimator(AnimatorOwner owner) {
      super(owner);
    }

    public void startChangeAnimation(ChangeInfo info) {
      final View view = info.holder.itemView;
      final int deltaX = info.toX - info.fromX;
      final int deltaY = info.toY - info.fromY;
      // ViewCompat.animate returns the view's own animator, so these zero targets belong to the
      // same animation that gets its duration and listener below.
      if (deltaX != 0) {
        ViewCompat.animate(view).translationX(0);
      }
      if (deltaY != 0) {
        ViewCompat.animate(view).translationY(0);
      }
      final ViewPropertyAnimatorCompat animation = ViewCompat.animate(view);
      animation.setDuration(getDuration());
      animateWithListener(info, info.holder, animation);
    }

    /**
     * Used by dispatchReset: zeroes translation on both axes regardless of which axes moved.
     */
    public void resetChangeState(ChangeInfo info, RecyclerView.ViewHolder viewHolder) {
      final View view = viewHolder.itemView;
      view.setTranslationY(0);
      view.setTranslationX(0);
    }

    /**
     * Used by dispatchPrepare: for each moved axis, retargets the animator to zero and then snaps
     * the view there, so the view sits at its layout position.
     */
    public void resetChangedTranslation(ChangeInfo info, RecyclerView.ViewHolder viewHolder) {
      final View view = viewHolder.itemView;
      final int deltaX = info.toX - info.fromX;
      final int deltaY = info.toY - info.fromY;
      if (deltaX != 0) {
        ViewCompat.animate(view).translationX(0);
      }
      if (deltaY != 0) {
        ViewCompat.animate(view).translationY(0);
      }
      if (deltaX != 0) {
        view.setTranslationX(0);
      }
      if (deltaY != 0) {
        view.setTranslationY(0);
      }
    }

    /**
     * dispatchClear leaves the view untouched for moves.
     */
    public void clearChangeState(ChangeInfo info, RecyclerView.ViewHolder viewHolder) {
    }

    @Override
    public void dispatchPrepare(AnimationInfo info, RecyclerView.ViewHolder viewHolder) {
      resetChangedTranslation((ChangeInfo) info, viewHolder);
    }

    @Override
    public void dispatchReset(AnimationInfo info, RecyclerView.ViewHolder viewHolder) {
      resetChangeState((ChangeInfo) info, viewHolder);
    }

    @Override
    public void dispatchClear(AnimationInfo info, RecyclerView.ViewHolder viewHolder) {
      clearChangeState((ChangeInfo) info, viewHolder);
    }

    @Override
    public void dispatchStart(AnimationInfo info) {
      startChangeAnimation((ChangeInfo) info);
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
      final View view = holder.itemView;
      // The current translation is added so an interrupted move starts from where the view is
      // drawn; the compound assignment truncates, e.g. 100 plus 12.7 gives 112.
      fromX += view.getTranslationX();
      fromY += holder.itemView.getTranslationY();
      // Translation is read before resetAnimation, so the captured start does not depend on what
      // the reset does to the view.
      resetAnimation(holder);
      int deltaX = toX - fromX;
      int deltaY = toY - fromY;
      final ChangeInfo newInfo = new ChangeInfo(holder, fromX, fromY, toX, toY);
      // No distance to cover: the info is reported finished at once, and false tells the caller
      // nothing was queued.
      if (deltaX == 0 && deltaY == 0) {
        this.dispatchFinished(newInfo, newInfo.holder);
        newInfo.finish(newInfo.holder);
        return false;
      }
      // The negative delta keeps the view drawn at its old spot; e.g. fromX 100, toX 40 gives
      // deltaX -60 and translationX 60, which the animation brings to 0.
      if (deltaX != 0) {
        view.setTranslationX(-deltaX);
      }
      if (deltaY != 0) {
        view.setTranslationY(-deltaY);
      }
      addPendingAnimation(newInfo);
      return true;
    }
  }

  /**
   * Animates changes: animateChange keeps the old view where it is drawn, places the new view and
   * queues a MoveInfo; animateOldHolder and animateNewHolder set each view's targets.
   */
  public static class MoveAnimator extends BaseChangeAnimator {
    public MoveAnimator(AnimatorOwner owner) {
      super(owner);
    }

    @Override
    public void animateNewHolder(MoveInfo info) {
      final View newView = info.newHolder.itemView;
      final ViewPropertyAnimatorCompat newAnimation = ViewCompat.animate(newView);
      newAnimation.setDuration(getDuration());
      // The new view targets the full layout distance, toX minus fromX, with alpha 0.
      newAnimation.translationX(info.toX - info.fromX);
      newAnimation.translationY(info.toY - info.fromY);
      newAnimation.alpha(0);
      animateWithListener(info, info.newHolder, newAnimation);
    }

    @Override
    public void animateOldHolder(MoveInfo info) {
      final View view = info.oldHolder.itemView;
      final ViewPropertyAnimatorCompat oldAnimation = ViewCompat.animate(view);
      // The old view targets zero translation and full opacity.
      oldAnimation.translationX(0);
      oldAnimation.translationY(0);
      oldAnimation.setDuration(getDuration());
      oldAnimation.alpha(1);
      animateWithListener(info, info.oldHolder, oldAnimation);
    }

    /**
     * dispatchReset ends here and dispatchClear in the identical resetMoveStateAlt, both restoring
     * alpha 1 and zero translation; dispatchPrepare changes nothing.
     */
    public void resetMoveState(MoveInfo info, RecyclerView.ViewHolder holder) {
      final View view = holder.itemView;
      view.setAlpha(1);
      view.setTranslationX(0);
      view.setTranslationY(0);
    }

    public void resetMoveStateAlt(MoveInfo info, RecyclerView.ViewHolder viewHolder) {
      final View view = viewHolder.itemView;
      view.setAlpha(1);
      view.setTranslationX(0);
      view.setTranslationY(0);
    }

    public void clearMoveState(MoveInfo info, RecyclerView.ViewHolder viewHolder) {
    }

    @Override
    public void dispatchPrepare(AnimationInfo info, RecyclerView.ViewHolder viewHolder) {
      clearMoveState((MoveInfo) info, viewHolder);
    }

    @Override
    public void dispatchReset(AnimationInfo info, RecyclerView.ViewHolder viewHolder) {
      resetMoveState((MoveInfo) info, viewHolder);
    }

    @Override
    public void dispatchClear(AnimationInfo info, RecyclerView.ViewHolder viewHolder) {
      resetMoveStateAlt((MoveInfo) info, viewHolder);
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromX, int fromY, int toX, int toY) {
      // Translation and alpha are saved before resetAnimation and restored right after, so the old
      // view keeps its drawn state.
      final float prevTranslationX = oldHolder.itemView.getTranslationX();
      final float prevTranslationY = oldHolder.itemView.getTranslationY();
      final float prevValue = oldHolder.itemView.getAlpha();
      resetAnimation(oldHolder);
      // The distance leaves out the old view's current offset and is cast to int, truncating; e.g.
      // fromX 0, toX 50, old translation 10 gives deltaX 40, and the new view starts at
      // translationX -40.
      final int deltaX = (int) ((float) (toX - fromX) - prevTranslationX);
      final int deltaY = (int) ((float) (toY - fromY) - prevTranslationY);
      // recover prev state
      oldHolder.itemView.setTranslationX(prevTranslationX);
      oldHolder.itemView.setTranslationY(prevTranslationY);
      oldHolder.itemView.setAlpha(prevValue);
      // With no new holder only the old view is prepared; the MoveInfo is still queued and true
      // returned.
      if (newHolder != null) {
        resetAnimation(newHolder);
        newHolder.itemView.setTranslationX(-deltaX);
        newHolder.itemView.setTranslationY(-deltaY);
        newHolder.itemView.setAlpha(0);
      }
      addPendingAnimation(new MoveInfo(oldHolder, newHolder, fromX, fromY, toX, toY));
      return true;
    }
  }

  /**
   * Animates removals: the view fades to alpha 0 over getDuration, and both reset and clear set
   * alpha back to 1 so the view is opaque afterwards.
   */
  public static class RemoveAnimator extends BaseRemoveAnimator {
    public RemoveAnimator(AnimatorOwner owner) {
      super(owner);
    }

    public void resetRemoveAlpha(RemoveInfo info, RecyclerView.ViewHolder viewHolder) {
      viewHolder.itemView.setAlpha(1);
    }

    public void startRemoveAnimation(RemoveInfo info) {
      final View view = info.holder.itemView;
      final ViewPropertyAnimatorCompat animation = ViewCompat.animate(view);
      animation.setDuration(getDuration());
      animation.alpha(0);
      animateWithListener(info, info.holder, animation);
    }

    public void setRemoveAlpha(RemoveInfo info, RecyclerView.ViewHolder viewHolder) {
      viewHolder.itemView.setAlpha(1);
    }

    public void clearRemoveState(RemoveInfo info, RecyclerView.ViewHolder viewHolder) {
    }

    @Override
    public void dispatchPrepare(AnimationInfo info, RecyclerView.ViewHolder viewHolder) {
      clearRemoveState((RemoveInfo) info, viewHolder);
    }

    @Override
    public void dispatchReset(AnimationInfo info, RecyclerView.ViewHolder viewHolder) {
      setRemoveAlpha((RemoveInfo) info, viewHolder);
    }

    @Override
    public void dispatchClear(AnimationInfo info, RecyclerView.ViewHolder viewHolder) {
      resetRemoveAlpha((RemoveInfo) info, viewHolder);
    }

    @Override
    public void dispatchStart(AnimationInfo info) {
      startRemoveAnimation((RemoveInfo) info);
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
      // Unlike adds, no starting alpha is set before queueing.
      resetAnimation(holder);
      addPendingAnimation(new RemoveInfo(holder));
      return true;
    }
  }

  /**
   * Animates additions: animateAdd hides the view at once, startAddAnimation fades it to alpha 1,
   * and prepare and reset force alpha 1 directly.
   */
  public static class AddAnimator extends BaseAddAnimator {
    public AddAnimator(AnimatorOwner owner) {
      super(owner);
    }

    public void startAddAnimation(AddAnimationInfo info) {
      final ViewPropertyAnimatorCompat animation = ViewCompat.animate(info.holder.itemView);
      animation.alpha(1);
      animation.setDuration(getDuration());
      animateWithListener(info, info.holder, animation);
    }

    public void setAddAlpha(AddAnimationInfo info, RecyclerView.ViewHolder viewHolder) {
      viewHolder.itemView.setAlpha(1);
    }

    public void resetAddAlpha(AddAnimationInfo info, RecyclerView.ViewHolder viewHolder) {
      viewHolder.itemView.setAlpha(1);
    }

    public void clearAddState(AddAnimationInfo info, RecyclerView.ViewHolder viewHolder) {
    }

    @Override
    public void dispatchPrepare(AnimationInfo info, RecyclerView.ViewHolder viewHolder) {
      setAddAlpha((AddAnimationInfo) info, viewHolder);
    }

    @Override
    public void dispatchReset(AnimationInfo info, RecyclerView.ViewHolder viewHolder) {
      resetAddAlpha((AddAnimationInfo) info, viewHolder);
    }

    @Override
    public void dispatchClear(AnimationInfo info, RecyclerView.ViewHolder viewHolder) {
      clearAddState((AddAnimationInfo) info, viewHolder);
    }

    @Override
    public void dispatchStart(AnimationInfo info) {
      startAddAnimation((AddAnimationInfo) info);
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
      resetAnimation(holder);
      // Alpha 0 is set before queueing so the view stays hidden until its fade-in starts.
      holder.itemView.setAlpha(0);
      addPendingAnimation(new AddAnimationInfo(holder));
      return true;
    }
  }
}
