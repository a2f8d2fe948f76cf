package com.valvatec.model.viewer.util;

/**
 * Figures of model files.
 */
public class CommonFileUtil {

    /**
     * A dimensionless shape complexity: the model's surface area over that of a sphere of the
     * same volume, so 1.000 for a sphere and more the more the shape folds; 0 where the volume
     * isn't positive. Area in cm², volume in cm³.
     */
    public static float calcComplexity(float area, float volume) {
        if (volume <= 0) {
            return 0f;
        }
        // For a unit sphere V = 4.18879, so (6V)^(2/3) = 8.579. Times ∛π = 1.4646 gives 12.566 =
        // 4π, and the result is 1.
        double sphereArea = Math.cbrt(Math.PI) * Math.pow(6 * volume, 2.0 / 3.0);
        return (float) (area / sphereArea);
    }
}
