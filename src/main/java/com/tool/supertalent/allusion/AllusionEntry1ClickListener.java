/*
 * Click handler for the first allusion entry, routed through the autotrack tracer: onClick builds
 * a join point from the class's static part, packs this, the view and that join point into
 * AllusionEntry1ClickClosure and passes it to TracerAspect.around, whose closure calls
 * handleClick.
 */
package com.tool.supertalent.allusion;

import android.view.View;

import com.cloud.autotrack.tracer.aspect.TracerAspect;

import d.a.a.b.JoinPointFactory;

import org.aspectj.lang.JoinPoint;

class AllusionEntry1ClickListener implements View.OnClickListener {
	final AllusionFragment fragment;
	/**
	 * Shared by every instance; set once when the class loads and read by each onClick.
	 */
	private static JoinPoint.StaticPart joinPoint = null;

	static {
		initJoinPoint();
	}
	// Builds the static join point used to trace the click
	private static void initJoinPoint() {
		JoinPointFactory factory = new JoinPointFactory(com.earn.matrix_callervideo.a_2.a(""), AllusionEntry1ClickListener.class);
        joinPoint=factory.makeStaticPart(com.earn.matrix_callervideo.a_2.a(""), factory.makeMethodSig(com.earn.matrix_callervideo.a_2.a(""), com.earn.matrix_callervideo.a_2.a(""),
        	    com.earn.matrix_callervideo.a_2.a(""),com.earn.matrix_callervideo.a_2.a(""), com.earn.matrix_callervideo.a_2.a(""), "", com.earn.matrix_callervideo.a_2.a("")), 33);
	}
	AllusionEntry1ClickListener(AllusionFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Asks the fragment's presenter for allusion data of entry 1; mPresenter is cast to
	 * AllusionContract.IPresenter, so any other presenter type fails with a ClassCastException.
	 */
	static final void handleClick(AllusionEntry1ClickListener toClick, View v, JoinPoint joinPoint) {
		((AllusionContract.IPresenter) toClick.fragment.mPresenter).getAllusionData(1);
	}

	// Runs the click through the autotrack aspect
	@Override
	public void onClick(View v) {
        JoinPoint intercept = JoinPointFactory.makeJoinPoint(joinPoint, this, this, v);
        TracerAspect aspectJ = TracerAspect.aspectOf();
        Object[] shadowClosureState = new Object[]{this, v, intercept};
        aspectJ.around(new AllusionEntry1ClickClosure(shadowClosureState).linkClosureAndJoinPoint(69648));
	}
}
