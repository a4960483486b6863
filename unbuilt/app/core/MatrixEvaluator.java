/*
 * Interpolates between two matrices value by value: each of the nine values becomes start + (end -
 * start) * f, so start 0, end 10 and f 0.25 give 2.5. The result is written into one reused
 * matrix, so each call overwrites the matrix that the previous call returned.
 */
package app.core;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

public abstract class MatrixEvaluator implements TypeEvaluator {
    public final float[] startMatrixValues = new float[9];
    public final float[] endMatrixValues = new float[9];
    public final Matrix tempMatrix = new Matrix();

    public Matrix evaluate(float f, Matrix startMatrix, Matrix endMatrix) {
        startMatrix.getValues(startMatrixValues);
        endMatrix.getValues(endMatrixValues);
        for (int i = 0; i < 9; i++) {
            float endValue = endMatrixValues[i];
            float startValue = startMatrixValues[i];
            endMatrixValues[i] = startValue + ((endValue - startValue) * f);
        }
        tempMatrix.setValues(endMatrixValues);
        return tempMatrix;
    }
}
