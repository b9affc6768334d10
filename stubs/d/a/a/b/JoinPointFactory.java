// Stand-in for the woven AspectJ runtime glue (d.a.a.b): makes the click listeners' join points with aspectjrt's
// Factory (a final class, so it is wrapped). Method signatures keep the woven strings as given; aspectjrt's own
// makeMethodSig parses them and fails on the hidden (empty) ones.
package d.a.a.b;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.runtime.reflect.Factory;

import java.lang.reflect.Modifier;

public class JoinPointFactory {

    private final Factory mFactory;
    private final ClassLoader mLoader;

    public JoinPointFactory(String fileName, Class<?> lexicalClass) {
        mFactory = new Factory(fileName, lexicalClass);
        mLoader = lexicalClass.getClassLoader();
    }

    public JoinPoint.StaticPart makeStaticPart(String kind, Signature signature, int line) {
        return mFactory.makeSJP(kind, signature, line);
    }

    public Signature makeMethodSig(String modifiers, String name, String declaringType, String paramTypes,
                                   String paramNames, String exceptionTypes, String returnType) {
        return new MethodSig(mLoader, modifiers, name, declaringType, paramTypes, paramNames, exceptionTypes,
                returnType);
    }

    // aspectjrt's JoinPointImpl, which is a ProceedingJoinPoint
    public static JoinPoint makeJoinPoint(JoinPoint.StaticPart staticPart, Object thisObject, Object target,
                                          Object arg) {
        return Factory.makeJP(staticPart, thisObject, target, arg);
    }

    static class MethodSig implements Signature {
        private final ClassLoader loader;
        private final String modifiers;
        private final String name;
        private final String declaringType;
        private final String paramTypes;
        private final String paramNames;
        private final String exceptionTypes;
        private final String returnType;

        MethodSig(ClassLoader loader, String modifiers, String name, String declaringType, String paramTypes,
                  String paramNames, String exceptionTypes, String returnType) {
            this.loader = loader;
            this.modifiers = modifiers;
            this.name = name;
            this.declaringType = declaringType;
            this.paramTypes = paramTypes;
            this.paramNames = paramNames;
            this.exceptionTypes = exceptionTypes;
            this.returnType = returnType;
        }

        @Override
        public String getName() {
            return name;
        }

        // The woven modifiers are hexadecimal; 0 when they are not a number.
        @Override
        public int getModifiers() {
            try {
                return Integer.parseInt(modifiers, 16);
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        // null when the declaring type name names no loadable class
        @Override
        public Class<?> getDeclaringType() {
            try {
                return Class.forName(declaringType, false, loader);
            } catch (ClassNotFoundException e) {
                return null;
            }
        }

        @Override
        public String getDeclaringTypeName() {
            return declaringType;
        }

        @Override
        public String toShortString() {
            return declaringType + "." + name + "(..)";
        }

        @Override
        public String toString() {
            return returnType + " " + declaringType + "." + name + "(" + paramTypes + ")";
        }

        @Override
        public String toLongString() {
            return Modifier.toString(getModifiers()) + " " + returnType + " " + declaringType + "." + name
                    + "(" + paramTypes + ")"
                    + (exceptionTypes.isEmpty() ? "" : " throws " + exceptionTypes);
        }
    }
}
