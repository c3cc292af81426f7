/*
 * An error handler for service location whose failure callback, and whose clone, hashCode,
 * toString and equals, first look up a function in a persistent map under the method name. If one
 * is found, it calls that function with this object and the arguments; if not, it uses the
 * inherited handler behaviour. The map is read through a volatile field, so replacing it takes
 * effect on the next call.
 */
package cemerick.pomegranate.aether.proxy$org.eclipse.aether.impl;

import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.IProxy;
import clojure.lang.RT;

import org.eclipse.aether.impl.DefaultServiceLocator;

// Clojure proxy: each method calls the fn mapped under its name, or the superclass when none is mapped.
public class DefaultServiceLocator$ErrorHandler$ff19274a extends DefaultServiceLocator.ErrorHandler implements IProxy {
   /**
    * Null until __initClojureFnMappings runs, and until then every method takes the superclass
    * path.
    */
   private volatile IPersistentMap __clojureFnMap;

   public void __initClojureFnMappings(IPersistentMap map) {
      this.__clojureFnMap = map;
   }

   /**
    * New entries replace existing keys. This must follow __initClojureFnMappings, because it calls
    * cons on the current map.
    */
   public void __updateClojureFnMappings(IPersistentMap map) {
      this.__clojureFnMap = (IPersistentMap)this.__clojureFnMap.cons(map);
   }

   public IPersistentMap __getClojureFnMappings() {
      return this.__clojureFnMap;
   }

   public Object clone() throws CloneNotSupportedException {
      Object fn = RT.get(this.__clojureFnMap, "clone");
      return fn != null?((IFn)fn).invoke(this):super.clone();
   }

   public int hashCode() {
      Object fn = RT.get(this.__clojureFnMap, "hashCode");
      return fn != null?((Number)((IFn)fn).invoke(this)).intValue():super.hashCode();
   }

   public String toString() {
      Object fn = RT.get(this.__clojureFnMap, "toString");
      return fn != null?(String)((IFn)fn).invoke(this):super.toString();
   }

   public boolean equals(Object other) {
      Object fn = RT.get(this.__clojureFnMap, "equals");
      return fn != null?((Boolean)((IFn)fn).invoke(this, other)).booleanValue():super.equals(other);
   }

   /**
    * The function receives this, the requested service type, the implementation class and the
    * failure; with no "serviceCreationFailed" entry, the inherited handler handles the failure.
    */
   public void serviceCreationFailed(Class<?> type, Class<?> impl, Throwable exception) {
      Object fn = RT.get(this.__clojureFnMap, "serviceCreationFailed");
      if(fn != null) {
         ((IFn)fn).invoke(this, type, impl, exception);
      } else {
         super.serviceCreationFailed(type, impl, exception);
      }

   }
}
