// Stand-in for the autotrack tracer's aspect (com.cloud.autotrack.tracer.aspect): records each traced click through
// StatRec, then runs the click.
package com.cloud.autotrack.tracer.aspect;

import com.tool.componentbase.StatRec;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;

public class TracerAspect {

    private static final TracerAspect INSTANCE = new TracerAspect();

    public static TracerAspect aspectOf() {
        return INSTANCE;
    }

    // Records the clicked method (declaring type, name) and proceeds; a checked Throwable of the click is wrapped.
    public Object around(ProceedingJoinPoint joinPoint) {
        Signature signature = joinPoint.getSignature();
        StatRec.record(signature.getDeclaringTypeName(), signature.getName());
        try {
            return joinPoint.proceed();
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }
}
