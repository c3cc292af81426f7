/*
 * Tests a generated proxy of DefaultServiceLocator's ErrorHandler against fns that Clojure
 * installs. Each test gives the proxy a mapping with init-proxy or update-proxy, drives it through
 * the locator or through Object's methods, and checks what the recorder fns logged in calls.
 * Because the handler and calls are instance fields, every test starts with an unmapped proxy and
 * an empty log. Calls that find no fn fall back to the superclass handler.
 */
package proxies;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static proxies.Clj.INIT_PROXY;
import static proxies.Clj.LOAD_STRING;
import static proxies.Clj.PROXY_MAPPINGS;
import static proxies.Clj.UPDATE_PROXY;

import cemerick.pomegranate.aether.proxy$org.eclipse.aether.impl.DefaultServiceLocator$ErrorHandler$ff19274a;
import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.RT;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.aether.impl.DefaultServiceLocator;
import org.junit.jupiter.api.Test;

class ErrorHandlerProxyTest {
   final List<List<?>> calls = new ArrayList<>();
   /**
    * Built with no mappings, so every test must call init-proxy before update-proxy.
    */
   final DefaultServiceLocator$ErrorHandler$ff19274a handler = new DefaultServiceLocator$ErrorHandler$ff19274a();

   /** Looks up a service whose implementation, an abstract class, cannot be created. */
   Object failingService() {
      DefaultServiceLocator locator = new DefaultServiceLocator();
      locator.setErrorHandler(handler);
      // AFn is abstract, so when getService tries to create it, an InstantiationException is
      // raised and handed to the error handler.
      locator.setService(IFn.class, AFn.class);
      return locator.getService(IFn.class);
   }

   @Test
   void failedServiceCreationCallsItsFnOrTheSuperclassHandler() {
      // With an empty mapping, the superclass handler runs, and the locator still returns null
      // without throwing.
      INIT_PROXY.invoke(handler, RT.map());
      assertNull(failingService());
      // Once serviceCreationFailed is mapped, the fn gets the proxy, the service type, the
      // implementation and the exception, and its nil result means no service.
      INIT_PROXY.invoke(handler, RT.map("serviceCreationFailed", Clj.recorder(calls, null)));
      assertNull(failingService());
      assertEquals(1, calls.size());
      assertEquals(List.of(handler, IFn.class, AFn.class), calls.get(0).subList(0, 3));
      assertInstanceOf(InstantiationException.class, calls.get(0).get(3));
   }

   @Test
   void proxyFormResolvesHereAndObjectMethodsCallTheirFns() throws Exception {
      Object made = LOAD_STRING.invoke("(ns cemerick.pomegranate.aether)"
            + " (proxy [org.eclipse.aether.impl.DefaultServiceLocator$ErrorHandler] [] (toString [] \"made\"))");
      assertSame(DefaultServiceLocator$ErrorHandler$ff19274a.class, made.getClass());
      IFn hashCode = Clj.recorder(calls, 4294967297L), equals = Clj.recorder(calls, false), clone = Clj.recorder(calls, "copy");
      UPDATE_PROXY.invoke(made, RT.map("hashCode", hashCode, "equals", equals, "clone", clone));
      DefaultServiceLocator$ErrorHandler$ff19274a h = (DefaultServiceLocator$ErrorHandler$ff19274a)made;
      assertEquals("made", h.toString());
      assertEquals(1, h.hashCode());
      // The equals fn returns false even for the proxy compared with itself. It is logged with the
      // proxy twice, as receiver and as argument.
      assertFalse(h.equals(h));
      assertEquals("copy", h.clone());
      // toString is absent because its fn comes from the proxy form, not from a recorder.
      assertEquals(List.of(List.of(h), List.of(h, h), List.of(h)), calls);
      IPersistentMap mappings = (IPersistentMap)PROXY_MAPPINGS.invoke(h);
      // Four mappings: toString from the form plus the three that update-proxy merged in.
      assertEquals(4, mappings.count());
      assertSame(clone, mappings.valAt("clone"));
   }

   @Test
   void cloneWithoutFnAndUpdateBeforeInitThrow() {
      // update-proxy on a proxy that was never initialised throws NullPointerException.
      assertThrows(NullPointerException.class, () -> UPDATE_PROXY.invoke(handler, RT.map()));
      INIT_PROXY.invoke(handler, RT.map());
      assertThrows(CloneNotSupportedException.class, handler::clone);
   }
}
