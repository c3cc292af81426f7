/*
 * Tests how Clojure proxies join to fn mappings. The clojure.core proxy fns are held as vars here,
 * and recorder builds fns that log every call into a shared list.
 */
package proxies;

import clojure.java.api.Clojure;
import clojure.lang.IFn;

import java.util.List;

// The clojure.core fns that join a proxy to its mappings, as Clojure code calls them.
final class Clj {
   static final IFn LOAD_STRING = Clojure.var("clojure.core", "load-string");
   static final IFn INIT_PROXY = Clojure.var("clojure.core", "init-proxy");
   static final IFn UPDATE_PROXY = Clojure.var("clojure.core", "update-proxy");
   static final IFn PROXY_MAPPINGS = Clojure.var("clojure.core", "proxy-mappings");
   /**
    * The Clojure source is compiled once, when the class loads. Each recorder call closes over its
    * own list and return value.
    */
   private static final IFn RECORDER = (IFn)LOAD_STRING.invoke("(fn [calls ret] (fn [& args] (.add calls (vec args)) ret))");

   private Clj() {
   }

   /** A fn that adds each call's arguments, the proxy first, to calls and returns ret. */
   static IFn recorder(List<List<?>> calls, Object ret) {
      return (IFn)RECORDER.invoke(calls, ret);
   }
}
