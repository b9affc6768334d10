// Stand-in for the woven AspectJ runtime glue (d.a.a.a): the around-closure base of the click listeners'
// closures, which is aspectjrt's AroundClosure.
package d.a.a.a;

import org.aspectj.runtime.internal.AroundClosure;

public abstract class AspectClosure extends AroundClosure {

    public AspectClosure(Object[] state) {
        super(state);
    }
}
