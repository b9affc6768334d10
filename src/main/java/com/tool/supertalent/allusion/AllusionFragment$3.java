package com.tool.supertalent.allusion;

import android.view.View;

import d.a.a.b.b_2;

import org.aspectj.lang.a_2;

class AllusionFragment$3 implements View.OnClickListener {
	final AllusionFragment fragment;
	private static a_2.a_3 joinPoint = null;

	static {
		initJoinPoint();
	}
	// Builds the static join point used to trace the click
	private static void initJoinPoint() {
		b_2 factory = new b_2(com.earn.matrix_callervideo.a_2.a(""), AllusionFragment$3.class);
        joinPoint=factory.a(com.earn.matrix_callervideo.a_2.a(""), factory.a(com.earn.matrix_callervideo.a_2.a(""), com.earn.matrix_callervideo.a_2.a(""),
        	    com.earn.matrix_callervideo.a_2.a(""),com.earn.matrix_callervideo.a_2.a(""), com.earn.matrix_callervideo.a_2.a(""), "", com.earn.matrix_callervideo.a_2.a("")), 45);
	}
	AllusionFragment$3(AllusionFragment fragment2) {
		this.fragment = fragment2;
	}

	static final void handleClick(AllusionFragment$3 toClick, View v, a_2 joinPoint) {
		((AllusionContract.IPresenter) toClick.fragment.mPresenter).getAllusionData(3);
	}

	// Runs the click through the autotrack aspect
	@Override
	public void onClick(View v) {
        a_2 intercept = b_2.a(joinPoint, this, this, v);
        com.cloud.autotrack.tracer.aspect.b_2 aspectJ = com.cloud.autotrack.tracer.aspect.b_2.a();
        Object[] shadowClosureState = new Object[]{this, v, intercept};
        aspectJ.f(new AllusionFragment$3$AjcClosure1(shadowClosureState).linkClosureAndJoinPoint(69648));
	}
}
