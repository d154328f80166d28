/*
 * Moves a value linearly toward a target at a rate set by FadeTo, advanced by Update calls and
 * clamped on arrival; GetValueSin gives the same fade eased along a cosine.
 */
package com.brivavik.util;

///
/// Fader utility class
///
public class Fader {
	private float _value;
	private float _fromLastValue = 0;
	private float _target;

	private float _deltaSpeed;

	public void Update(float deltaTime) {
	    if (_target != _value) {
	        _value += _deltaSpeed * deltaTime;
	        // Overshoot snaps to the target and zeroes the speed, which makes IsFading false.
	        if (_deltaSpeed > 0 && _value >= _target) {
	            _deltaSpeed = 0;
	            _value = _target;
	        } else if (_deltaSpeed < 0 && _value <= _target) {
	            _deltaSpeed = 0;
	            _value = _target;
	        }
	    }
	}

	public void FadeTo(float target, float time) {
	    _fromLastValue = _value;
	    _target = target;
	    // E.g. fading from 0 to 10 over 2 gives a speed of 5; a target equal to the current value
	    // gives 0, so no fade starts.
	    _deltaSpeed = (_target - _value) / time;
	}

	public void SetTo(float target) {
	    _fromLastValue = _value;
	    _value = target;
	    _target = target;
	    _deltaSpeed = 0;
	}

	public float GetValue() {
	    return _value;
	}
	
	public float GetValueSin() {
		float temp = _value;
		if (IsFading() == false)
		{
			temp = _value;
		}
		else
		{
			// Fraction of the fade done; e.g. 2.5 in a fade from 0 to 10 is 0.25, which eases to
			// about 0.146 and returns 1.46.
			temp = (_value - _fromLastValue) / (_target - _fromLastValue);
			temp = (float)((1 - Math.cos(temp * Math.PI))/2 );  // eases 0-1 along a cosine curve
			temp = _fromLastValue + (_target - _fromLastValue) * temp;
		}
	    
	    return temp;
	}

	public float GetTargetValue() {
	    return _target;
	}

	public boolean IsFading() {
	    return (Math.abs(_deltaSpeed) > 0);
	}
}
