package com.tool.supertalent.allusion;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class AllusionFragment$3$AjcClosure1 extends AroundClosure {

	public AllusionFragment$3$AjcClosure1(Object[] closureState) {
		super(closureState);
	}

	@Override
	public Object run(Object[] args) {
		Object[] closureState = this.state;
		AllusionFragment$3.handleClick((AllusionFragment$3) closureState[0], (View) closureState[1], (org.aspectj.lang.JoinPoint) closureState[2]);
		return null;
	}
}
