package app.core;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.fenvetro.pipestone.common.api.Decimal;

/**
 * Sign not related to View
 */
public abstract class SignDisplay {

    public static int getSignColor(Context context, long profitLoss) {
        return resolveSignColor(context, profitLoss, ColorRes.signPositive, ColorRes.signNegative);
    }

    /**
     * Only the sign of profitLoss, compared with Decimal.compare against 1L, picks the colour: zero
     * gives signZero, positive gives green, negative gives red.
     */
    public static int resolveSignColor(Context context, long profitLoss, int green, int red) {
        int colorRes;
        int comparison = Decimal.compare(profitLoss, 1L);
        if (comparison == 0) {
            colorRes = ColorRes.signZero;
        } else colorRes = comparison > 0 ? green : red;

        return ContextCompat.getColor(context, colorRes);
    }

    public static String getSignLabel(Context context, long profitLoss) {
        int comparison = Decimal.compare(profitLoss, 1L);
        // Uses the same three-way sign split as resolveSignColor, so labels and colours stay in
        // step.
        return context.getResources().getString(comparison == 0 ? StringResources.signZero : comparison > 0 ? StringResources.signPositive : StringResources.signNegative);
    }

}
