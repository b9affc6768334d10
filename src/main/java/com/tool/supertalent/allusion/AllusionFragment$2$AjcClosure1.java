package com.tool.supertalent.allusion;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class AllusionFragment$2$AjcClosure1 extends AroundClosure {

	public AllusionFragment$2$AjcClosure1(Object[] closureState) {
		super(closureState);
	}

	@Override
	public Object run(Object[] args) {
		Object[] closureState = this.state;
		AllusionFragment$2.handleClick((AllusionFragment$2) closureState[0], (View) closureState[1], (org.aspectj.lang.JoinPoint) closureState[2]);
		return null;
	}
}
