package com.tool.supertalent.allusion;

import android.view.View;

import d.a.a.a.a_2;

public class AllusionFragment$3$AjcClosure1 extends a_2 {

	public AllusionFragment$3$AjcClosure1(Object[] closureState) {
		super(closureState);
	}

	@Override
	public Object run(Object[] args) {
		Object[] closureState = this.state;
		AllusionFragment$3.handleClick((AllusionFragment$3) closureState[0], (View) closureState[1], (org.aspectj.lang.a_2) closureState[2]);
		return null;
	}
}
