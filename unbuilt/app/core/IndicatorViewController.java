/*
 * Manages the error and helper captions beneath a TextInputLayout. Each caption is an optional
 * TextView that is created when it is enabled and placed in a shared caption frame inside an
 * indicator row, which is built on the first add. States name the captions: 0 none, 1 error, 2
 * helper. setErrorText, setHelperText and the clear methods choose a target state and call
 * changeState. changeState either animates a fade and slide or swaps visibility at once, then
 * calls back into the input layout.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;
import androidx.core.widget.TextViewCompat;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

public final class IndicatorViewController {
    /**
     * Set when an animated transition starts and cleared by its end listener; Animator.cancel also
     * calls onAnimationEnd, so a cancelled transition still records its target state.
     */
    public Animator currentAnimator;
    /**
     * Pixel offset above the rest position from which an entering caption slides down, read once
     * from resources.
     */
    public final float captionTranslationY;

    public LinearLayout indicatorArea;

    public FrameLayout captionArea;

    public CharSequence helperText;
    public boolean helperTextEnabled;

    public TextView helperView;
    public int helperTextAppearance;

    public ColorStateList helperTextColor;

    public CharSequence errorText;
    public boolean errorEnabled;

    public TextView errorView;

    public CharSequence errorContentDescription;

    public ColorStateList errorTextColor;
    public final Context context;
    public final TextInputLayout inputLayout;
    /**
     * Count of caption views currently added; when removals bring it to zero, the row is set to
     * GONE.
     */
    public int indicatorsAdded;
    /**
     * Target caption state (0 none, 1 error, 2 helper). It changes first, and currentState catches
     * up when the switch or animation finishes.
     */
    public int captionToShow;
    /**
     * Caption state on screen; the animated path updates it only at animation end, so it can lag
     * behind captionToShow.
     */
    public int currentState;
    public int errorTextAppearance;
    public Typeface typeface;

    public IndicatorViewController(TextInputLayout inputLayout) {
        context = inputLayout.getContext();
        this.inputLayout = inputLayout;
        captionTranslationY = context.getResources().getDimensionPixelSize(DimenRes.caption_translation_y);
    }

    /**
     * Immediate switch used when nothing animates: the incoming caption is shown fully opaque and
     * the outgoing one made invisible, then currentState is set. Equal states change nothing.
     */
    public final void switchToState(int previousState, int newState) {
        if (previousState == newState) {
            return;
        }

        // Display the new view if needed.
        if (newState != 0) {
            TextView textView = getIndicatorView(newState);
            if (textView != null) {
                textView.setVisibility(View.VISIBLE);
                // A caption that was faded out earlier keeps alpha 0 from its animator, so it is
                // made opaque again here.
                textView.setAlpha(1f);
            }
        }

        // Hide the old view if needed.
        if (previousState != 0) {
            TextView textView = getIndicatorView(previousState);
            if (textView != null) {
                // INVISIBLE rather than GONE keeps the view measured, so the caption frame keeps
                // its height.
                textView.setVisibility(View.INVISIBLE);
                // Reset the error text once it is hidden.
                if (previousState == 1) {
                    textView.setText(null);
                }
            }
        }

        currentState = newState;
    }

    public void setErrorContentDescription(final CharSequence errorContentDescription) {
        this.errorContentDescription = errorContentDescription;
        if (errorView != null) {
            errorView.setContentDescription(errorContentDescription);
        }
    }

    /**
     * Reads the target state, so it turns true as soon as an error with text is requested, even
     * while an animation is running.
     */
    public boolean isErrorShowing() {
        return shouldShowError(captionToShow);
    }

    public final boolean shouldShowError(int state) {
        return state == 1 && errorView != null && !TextUtils.isEmpty(errorText);
    }

    public CharSequence getErrorText() {
        return errorText;
    }

    /**
     * Enabling creates the error view and applies the stored typeface, appearance, colour and
     * description, so those setters may run before the view exists. Disabling first clears the
     * error so the state leaves 1, then removes the view from slot 0 and drops it.
     */
    public void setErrorEnabled(boolean enabled) {
        if (errorEnabled == enabled) {
            return;
        }

        // No transition may keep running against a view that is about to be created or removed.
        cancelCurrentAnimation();

        if (enabled) {
            errorView = new AppCompatTextView(context);
            errorView.setId(ViewIds.error_view);
            errorView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            if (typeface != null) {
                errorView.setTypeface(typeface);
            }
            setErrorTextAppearance(errorTextAppearance);
            setErrorTextColor(errorTextColor);
            setErrorContentDescription(errorContentDescription);
            errorView.setVisibility(View.INVISIBLE);
            ViewCompat.setAccessibilityLiveRegion(errorView, ViewCompat.ACCESSIBILITY_LIVE_REGION_POLITE);
            addIndicatorView(errorView, 0);
        } else {
            clearErrorText();
            removeIndicatorView(errorView, 0);
            errorView = null;
            inputLayout.s0();
            inputLayout.F0();
        }
        errorEnabled = enabled;
    }

    public boolean isErrorEnabled() {
        return errorEnabled;
    }

    public void setErrorTextAppearance(int resId) {
        errorTextAppearance = resId;
        if (errorView != null) {
            inputLayout.e0(errorView, resId);
        }
    }

    public void setErrorTextColor(ColorStateList errorTextColor) {
        this.errorTextColor = errorTextColor;
        if (errorView != null && errorTextColor != null) {
            errorView.setTextColor(errorTextColor);
        }
    }

    public void setHelperTextAppearance(int resId) {
        helperTextAppearance = resId;
        if (helperView != null) {
            TextViewCompat.setTextAppearance(helperView, resId);
        }
    }

    /**
     * Follows the same pattern as the error caption, using slot 1; disabling moves the state off
     * the helper before the view is removed.
     */
    public void setHelperTextEnabled(boolean enabled) {
        if (helperTextEnabled == enabled) {
            return;
        }

        cancelCurrentAnimation();

        if (enabled) {
            helperView = new AppCompatTextView(context);
            helperView.setId(ViewIds.helper_view);
            helperView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            if (typeface != null) {
                helperView.setTypeface(typeface);
            }
            helperView.setVisibility(View.INVISIBLE);
            ViewCompat.setAccessibilityLiveRegion(helperView, ViewCompat.ACCESSIBILITY_LIVE_REGION_POLITE);
            setHelperTextAppearance(helperTextAppearance);
            setHelperTextColor(helperTextColor);
            addIndicatorView(helperView, 1);
        } else {
            clearHelperText();
            removeIndicatorView(helperView, 1);
            helperView = null;
            inputLayout.s0();
            inputLayout.F0();
        }
        helperTextEnabled = enabled;
    }

    public boolean isHelperTextEnabled() {
        return helperTextEnabled;
    }

    public void setHelperTextColor(ColorStateList helperTextColor) {
        this.helperTextColor = helperTextColor;
        if (helperView != null && helperTextColor != null) {
            helperView.setTextColor(helperTextColor);
        }
    }

    public final void applyTypeface(TextView textView, Typeface typeface) {
        if (textView != null) {
            textView.setTypeface(typeface);
        }
    }

    public void setTypeface(Typeface typeface) {
        // Compares by reference; only views that exist are updated, and views created later pick
        // up the stored typeface.
        if (typeface != this.typeface) {
            this.typeface = typeface;
            applyTypeface(errorView, typeface);
            applyTypeface(helperView, typeface);
        }
    }

    public CharSequence getHelperText() {
        return helperText;
    }

    /**
     * Requires the helper to be enabled, since helperView is used without a check. The target
     * becomes 2 unless the helper is already current. The animate check runs after setText, so
     * only a state difference can trigger animation. Example: the helper is showing and gets new
     * text; the states are 2 and 2, so changeState returns at once and the text changes in place.
     */
    public void setHelperText(final CharSequence helperText) {
        cancelCurrentAnimation();
        this.helperText = helperText;
        helperView.setText(helperText);
        if (currentState != 2) {
            captionToShow = 2;
        }
        changeState(currentState, captionToShow, shouldAnimate(helperView, helperText));
    }

    /**
     * Same flow as setHelperText, for state 1; requires the error to be enabled, since errorView
     * is used without a check.
     */
    public void setErrorText(final CharSequence errorText) {
        cancelCurrentAnimation();
        this.errorText = errorText;
        errorView.setText(errorText);
        if (currentState != 1) {
            captionToShow = 1;
        }
        changeState(currentState, captionToShow, shouldAnimate(errorView, errorText));
    }

    /**
     * Moves from oldState to newState, animated or not, then always notifies the input layout and
     * passes the animate flag; equal states return before that notification.
     */
    public final void changeState(final int oldState, final int newState, boolean animate) {
        if (oldState == newState) {
            return;
        }

        if (animate) {
            AnimatorSet set = new AnimatorSet();
            currentAnimator = set;
            List<Animator> animators = new ArrayList<>();
            // Only the outgoing and incoming captions get animators; the state-0 side adds none.
            addAnimators(animators, helperTextEnabled, helperView, 2, oldState, newState);
            addAnimators(animators, errorEnabled, errorView, 1, oldState, newState);
            AnimatorSetHelper.playTogether(set, animators);

            final TextView hidingView = getIndicatorView(oldState);
            final TextView showingView = getIndicatorView(newState);

            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The state is committed only here, so during the animation currentState still
                    // names the old caption.
                    currentState = newState;
                    currentAnimator = null;
                    if (hidingView != null) {
                        hidingView.setVisibility(View.INVISIBLE);

                        // The error text is cleared only after the fade-out, so it stays readable
                        // while it fades.
                        if (oldState == 1 && errorView != null) {
                            errorView.setText(null);
                        }
                    }
                    if (showingView != null) {
                        // Resets properties that a cancel could leave partway through, since
                        // cancel also ends up here.
                        showingView.setTranslationY(0f);
                        showingView.setAlpha(1f);
                    }
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    if (showingView != null) {
                        // The incoming view was INVISIBLE; it is shown at the start so its fade-in
                        // is seen.
                        showingView.setVisibility(View.VISIBLE);
                    }
                }
            });
            set.start();
        } else {
            switchToState(oldState, newState);
        }

        inputLayout.s0();
        inputLayout.v0(animate);
        inputLayout.F0();
    }

    /**
     * Animates only after the layout has been laid out and while it is enabled, and only if the
     * target differs from the current state, the view is missing, or its text differs from text.
     * Example: clearErrorText with the error showing and no helper sets the target to 0, and 1
     * against 0 animates.
     */
    public final boolean shouldAnimate(TextView textView, CharSequence text) {
        return ViewCompat.isLaidOut(inputLayout) && inputLayout.isEnabled() && (captionToShow != currentState || textView == null || !TextUtils.equals(textView.getText(), text));
    }

    /**
     * Adds animators for one caption when it is enabled, has a view, and is the outgoing or
     * incoming state: a fade to 0 when outgoing, a fade to 1 plus a slide when incoming. Example:
     * going from 1 to 2 fades the error out and fades and slides the helper in.
     */
    public final void addAnimators(List<Animator> animatorList, boolean indicatorViewEnabled, TextView textView, int indicatorViewState, int previousState, int nextState) {
        if (textView != null && indicatorViewEnabled) {
            if (indicatorViewState == nextState || indicatorViewState == previousState) {
                animatorList.add(createAlphaAnimator(textView, nextState == indicatorViewState));
                if (nextState == indicatorViewState) {
                    animatorList.add(createTranslationAnimator(textView));
                }
            }
        }
    }

    public final ObjectAnimator createAlphaAnimator(TextView textView, boolean enter) {
        float endValue = enter ? 1f : 0f;
        ObjectAnimator animator = ObjectAnimator.ofFloat(textView, View.ALPHA, endValue);
        // 250 × 0.67 gives about 167.5, which is truncated to 167 ms.
        animator.setDuration((long) (250 * 0.67f));
        animator.setInterpolator(Interpolators.FADE_INTERPOLATOR);
        return animator;
    }

    public final ObjectAnimator createTranslationAnimator(TextView textView) {
        // Starts captionTranslationY above the rest position and slides down to 0.
        ObjectAnimator animator = ObjectAnimator.ofFloat(textView, View.TRANSLATION_Y, -captionTranslationY, 0f);
        // 250 × 0.87 gives about 217.5, which is truncated to 217 ms.
        animator.setDuration((long) (250 * 0.87f));
        animator.setInterpolator(Interpolators.SLIDE_INTERPOLATOR);
        return animator;
    }

    public void cancelCurrentAnimation() {
        if (currentAnimator != null) {
            currentAnimator.cancel();
        }
    }

    /**
     * The index is a slot, not a caption state: the error uses 0 and the helper 1. The first call
     * builds the row, adds it to the input layout at full width (-1) and wrap-content height (-2),
     * and puts a caption frame inside it.
     */
    public void addIndicatorView(TextView indicatorView, int index) {
        if (indicatorArea == null && captionArea == null) {
            indicatorArea = new LinearLayout(context);
            indicatorArea.setOrientation(LinearLayout.HORIZONTAL);
            inputLayout.addView(indicatorArea, -1, -2);

            captionArea = new FrameLayout(context);
            // Zero width with weight 1 gives the frame all the row width that the other children
            // leave.
            LinearLayout.LayoutParams errorFrameParams =
                    new LinearLayout.LayoutParams(
                            0,
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            1f);
            indicatorArea.addView(captionArea, errorFrameParams);
            // The padding is copied from the EditText, so it is only set when one exists.
            if (inputLayout.getEditText() != null) {
                updateEditTextPadding();
            }
        }
        // Slots 0 and 1 share the frame and overlap each other; any other slot sits directly in
        // the row at wrap size.
        if (isInContainerFrame(index)) {
            captionArea.setVisibility(View.VISIBLE);
            captionArea.addView(indicatorView);
        } else {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            indicatorArea.addView(indicatorView, lp);
        }
        indicatorArea.setVisibility(View.VISIBLE);
        indicatorsAdded++;
    }

    public boolean isInContainerFrame(int index) {
        return (index == 0 || index == 1);
    }

    /**
     * Lines the row up with the EditText's start and end padding plus a default top padding; at a
     * large font scale all three come from dedicated dimensions instead. Bottom is 0, and nothing
     * happens until both the row and the EditText exist.
     */
    public void updateEditTextPadding() {
        if (isContainerAttached()) {
            EditText editText = inputLayout.getEditText();
            boolean isLargeFontScale = FontScaleUtils.isLargeFontScale(context);
            ViewCompat.setPaddingRelative(
                    indicatorArea,
                    resolvePadding(
                            isLargeFontScale,
                            DimenRes.large_font_padding_horizontal,
                            ViewCompat.getPaddingStart(editText)),
                    resolvePadding(
                            isLargeFontScale,
                            DimenRes.large_font_padding_top,
                            context.getResources().getDimensionPixelSize(
                                    DimenRes.default_padding_top)),
                    resolvePadding(
                            isLargeFontScale,
                            DimenRes.large_font_padding_horizontal,
                            ViewCompat.getPaddingEnd(editText)),
                    0);
        }
    }

    public final boolean isContainerAttached() {
        return indicatorArea != null && inputLayout.getEditText() != null;
    }

    public final int resolvePadding(boolean isLargeFontScale, int paddingResId, int defaultValue) {
        if (isLargeFontScale) {
            return context.getResources().getDimensionPixelSize(paddingResId);
        } else {
            return defaultValue;
        }
    }

    /**
     * Before the row exists, nothing happens, not even the count change. The row goes GONE when
     * the count reaches zero, and the caption frame keeps its visibility.
     */
    public void removeIndicatorView(TextView indicatorView, int index) {
        if (indicatorArea == null) {
            return;
        }
        if (isInContainerFrame(index) && captionArea != null) {
            captionArea.removeView(indicatorView);
        } else {
            indicatorArea.removeView(indicatorView);
        }
        indicatorsAdded--;
        hideGroupIfUnused(indicatorArea, indicatorsAdded);
    }

    public final void hideGroupIfUnused(ViewGroup group, int count) {
        if (count == 0) {
            group.setVisibility(android.view.View.GONE);
        }
    }

    /**
     * Drops the error text. If the error is current, the target becomes the helper when it is
     * enabled and has text, otherwise 0. Example: the error is showing and the helper is enabled
     * with text, so captionToShow becomes 2 and changeState runs from 1 to 2.
     */
    public void clearErrorText() {
        errorText = null;
        cancelCurrentAnimation();
        if (currentState == 1) {
            if (helperTextEnabled && !TextUtils.isEmpty(helperText)) {
                captionToShow = 2;
            } else {
                captionToShow = 0;
            }
        }
        changeState(currentState, captionToShow, shouldAnimate(errorView, null));
    }

    public void clearHelperText() {
        cancelCurrentAnimation();
        // Changes the target only when the helper is current; helperText itself is kept.
        if (currentState == 2) {
            captionToShow = 0;
        }
        changeState(currentState, captionToShow, shouldAnimate(helperView, null));
    }

    /**
     * Maps a caption state to its view: 1 error, 2 helper, anything else null.
     */
    public final TextView getIndicatorView(int indicatorSide) {
        switch (indicatorSide) {
            case 1:
                return errorView;
            case 2:
                return helperView;
        }
        return null;
    }

    public CharSequence getErrorContentDescription() {
        return errorContentDescription;
    }

    public int getErrorTextCurrentColor() {
        if (errorView != null) {
            return errorView.getCurrentTextColor();
        }
        return -1;
    }

    public ColorStateList getErrorTextColors() {
        if (errorView != null) {
            return errorView.getTextColors();
        }
        return null;
    }

    public int getHelperTextCurrentColor() {
        if (helperView != null) {
            return helperView.getCurrentTextColor();
        }
        return -1;
    }
}
