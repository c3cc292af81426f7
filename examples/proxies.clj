;; Builds one proxy of each precompiled class, as a caller would, and prints what they did.
(ns boot.util)

(def out (java.io.StringWriter.))
(def writer
  (proxy [java.io.PrintWriter] [out]
    (println ([] (.write this "<end of line>\n"))
             ([x] (.write this (str "line: " x "\n"))))))

(println "PrintWriter proxy class:" (.getName (class writer)))
(.print writer "plain print, ")
(.println writer 42)
(.println writer)
(update-proxy writer {"print" (fn [this x] (.write this (str "[" x "]")))})
(.print writer "mapped print")
(.flush writer)
(println "written:" (pr-str (str out)))

(ns cemerick.pomegranate.aether)

(def handed (atom nil))
(def handler
  (proxy [org.eclipse.aether.impl.DefaultServiceLocator$ErrorHandler] []
    (serviceCreationFailed [type impl exception]
      (reset! handed [type impl exception]))))

(println "ErrorHandler proxy class:" (.getName (class handler)))
(def locator (doto (org.eclipse.aether.impl.DefaultServiceLocator.)
               (.setErrorHandler handler)
               (.setService clojure.lang.IFn clojure.lang.AFn)))
(println "getService returned:" (.getService locator clojure.lang.IFn))
(let [[type impl exception] @handed]
  (println "handler was handed:" (.getName type) (.getName impl) (str exception)))
