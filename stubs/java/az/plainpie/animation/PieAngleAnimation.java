// Stand-in for the outside PieAngleAnimation (not the real library): sweeps a PieView's wedge
// from 0 up to its percentage; the percentage itself is left unchanged.
package az.plainpie.animation;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import az.plainpie.PieView;

public class PieAngleAnimation extends Animation {
    private final PieView pieView;

    public PieAngleAnimation(PieView pieView) {
        this.pieView = pieView;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        pieView.setAngleFraction(interpolatedTime);
        pieView.invalidate();
    }
}
