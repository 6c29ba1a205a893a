/*
 * Eases animation progress in and then out along a cubic curve that is symmetric about 0.5.
 */
package com.galnovik.kangmeistyle.view;

import android.animation.TimeInterpolator;
import android.annotation.TargetApi;

@TargetApi(11)
public class EaseInOutCubicInterpolator  implements TimeInterpolator{



	@Override
	public float getInterpolation(float t) {
		t *= 2;
        if (t < 1)
        	return .5f*t*t*t;
        else{
        	// For example, an input of 0.75 becomes -0.5 here, which gives 0.5*(-0.125+2)=0.9375.
        	t-=2;
        	return .5f * (t * t * t + 2);
        }
	}

}
