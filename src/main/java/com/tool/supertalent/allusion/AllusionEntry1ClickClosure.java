/*
 * Around-advice closure for AllusionEntry1ClickListener: run unpacks the listener, view and join
 * point stored at construction and performs the click through handleClick, returning null.
 */
package com.tool.supertalent.allusion;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AllusionEntry1ClickClosure extends AroundClosure {

	public AllusionEntry1ClickClosure(Object[] closureState) {
		super(closureState);
	}

	@Override
	public Object run(Object[] args) {
		Object[] closureState = this.state;
		AllusionEntry1ClickListener.handleClick((AllusionEntry1ClickListener) closureState[0], (View) closureState[1], (JoinPoint) closureState[2]);
		return null;
	}
}
