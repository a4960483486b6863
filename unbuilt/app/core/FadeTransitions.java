/*
 * Supplies four evaluators that turn a transition fraction into alpha values for the start and
 * end, each working over startFraction to endFraction. getFadeEffect picks one of them by mode and
 * direction.
 */
package app.core;

/**
 * Fade effect for transition.
 */
public abstract class FadeTransitions {

    public static final FadeEvaluator FADE_IN; // fade in from alpha 0 to 255
    public static final FadeEvaluator FADE_OUT; // fade out from alpha 255 to 0
    public static final FadeEvaluator CROSS_FADE; // fade the start out and the end in at the same time
    public static final FadeEvaluator FADE_THROUGH; // fade the start out, then the end in, split at the threshold
    static {
        FADE_IN = new FadeEvaluator() {
            @Override
            public FadeAlphas evaluate(float fraction, float startFraction, float endFraction, float threshold) {
                // The start stays at 255 and is drawn on top, while the end's alpha comes from
                // Interpolation.lerp between 0 and 255.
                return FadeAlphas.startOnTop(255, Interpolation.lerp(0, 255, startFraction, endFraction, fraction));
            }
        };
        FADE_OUT = new FadeEvaluator() {
            @Override
            public FadeAlphas evaluate(float fraction, float startFraction, float endFraction, float threshold) {
                // The end stays at 255 and is drawn on top, while the start's alpha comes from
                // lerp between 255 and 0.
                return FadeAlphas.endOnTop(Interpolation.lerp(255, 0, startFraction, endFraction, fraction), 255);
            }
        };
        CROSS_FADE = new FadeEvaluator() {
            @Override
            public FadeAlphas evaluate(float fraction, float startFraction, float endFraction, float threshold) {
                return FadeAlphas.endOnTop(Interpolation.lerp(255, 0, startFraction, endFraction, fraction), Interpolation.lerp(0, 255, startFraction, endFraction, fraction));
            }
        };
        FADE_THROUGH = new FadeEvaluator() {
            @Override
            public FadeAlphas evaluate(float fraction, float startFraction, float endFraction, float threshold) {
                // threshold is a share of the span. Start 0.2, end 0.6 and threshold 0.25 give 0.2
                // + 0.4 * 0.25 = 0.3, so the start fades over 0.2 to 0.3 and the end over 0.3 to
                // 0.6.
                final float thresholdFraction = startFraction + ((endFraction - startFraction) * threshold);
                return FadeAlphas.endOnTop(Interpolation.lerp(255, 0, startFraction, thresholdFraction, fraction), Interpolation.lerp(0, 255, thresholdFraction, endFraction, fraction));
            }
        };
    }

    public static FadeEvaluator getFadeEffect(int mode, boolean in) {
        // Mode 1 reverses mode 0, modes 2 and 3 ignore in, and any other mode throws
        // IllegalArgumentException.
        switch (mode) {
            case 0:
                return in ? FADE_IN : FADE_OUT;
            case 1:
                return in ? FADE_OUT : FADE_IN;
            case 2:
                return CROSS_FADE;
            case 3:
                return FADE_THROUGH;
            default:
                throw new IllegalArgumentException("Invalid fade mode: " + mode);
        }
    }

}
