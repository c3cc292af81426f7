/*
 * A PrintWriter whose every overridden output, error-state and Object method first looks up a
 * function in a persistent map under the method's plain name. If one is found, it calls that
 * function with this writer followed by the boxed arguments; if not, it runs the inherited
 * PrintWriter behaviour. The map is read through a volatile field, so a new map set from another
 * thread takes effect on the next call. Overloads share one key, so a single "print", "println",
 * "write", "append", "printf" or "format" function must handle every argument shape of that name.
 */
package boot.util.proxy$java.io;

import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.IProxy;
import clojure.lang.Numbers;
import clojure.lang.RT;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.Locale;

// Clojure proxy: each method calls the fn mapped under its name, or the superclass when none is mapped.
public class PrintWriter$ff19274a extends PrintWriter implements IProxy {
   /**
    * Maps method-name strings to functions. It stays null until __initClojureFnMappings runs;
    * RT.get on a null map yields null, so until then every method falls back to the superclass.
    */
   private volatile IPersistentMap __clojureFnMap;

   /**
    * Constructors only forward to PrintWriter. Any overridden call made during super construction
    * therefore finds no map and takes the superclass path.
    */
   public PrintWriter$ff19274a(OutputStream out, boolean autoFlush) {
      super(out, autoFlush);
   }

   public PrintWriter$ff19274a(String fileName) throws FileNotFoundException {
      super(fileName);
   }

   public PrintWriter$ff19274a(File file) throws FileNotFoundException {
      super(file);
   }

   public PrintWriter$ff19274a(File file, String csn) throws FileNotFoundException, UnsupportedEncodingException {
      super(file, csn);
   }

   public PrintWriter$ff19274a(String fileName, String csn) throws FileNotFoundException, UnsupportedEncodingException {
      super(fileName, csn);
   }

   public PrintWriter$ff19274a(Writer out) {
      super(out);
   }

   public PrintWriter$ff19274a(OutputStream out) {
      super(out);
   }

   public PrintWriter$ff19274a(Writer out, boolean autoFlush) {
      super(out, autoFlush);
   }

   /**
    * Replaces the whole mapping, dropping any functions set before.
    */
   public void __initClojureFnMappings(IPersistentMap map) {
      this.__clojureFnMap = map;
   }

   /**
    * Merges the given map into the current one, with new keys replacing old: {"print" f} merged
    * with {"print" g, "flush" h} gives {"print" g, "flush" h}. This dereferences the field, so
    * __initClojureFnMappings must have stored a map first or this throws NullPointerException.
    */
   public void __updateClojureFnMappings(IPersistentMap map) {
      this.__clojureFnMap = (IPersistentMap)this.__clojureFnMap.cons(map);
   }

   /**
    * The map is persistent, so callers get an unchanging snapshot rather than a live view.
    */
   public IPersistentMap __getClojureFnMappings() {
      return this.__clojureFnMap;
   }

   /**
    * Numbers.num boxes the long as a Long. This shares the "println" entry with the nine other
    * println overloads, so the function sees values of any of those types.
    */
   public void println(long x) {
      Object fn = RT.get(this.__clojureFnMap, "println");
      if(fn != null) {
         ((IFn)fn).invoke(this, Numbers.num(x));
      } else {
         super.println(x);
      }

   }

   /**
    * The char array itself is passed, not a String, so the function must tell it apart from the
    * String and Object overloads.
    */
   public void println(char[] chars) {
      Object fn = RT.get(this.__clojureFnMap, "println");
      if(fn != null) {
         ((IFn)fn).invoke(this, chars);
      } else {
         super.println(chars);
      }

   }

   public PrintWriter append(CharSequence csq, int start, int end) {
      Object fn = RT.get(this.__clojureFnMap, "append");
      // Whatever the function returns is cast to PrintWriter, so a function returning anything
      // else makes append throw ClassCastException.
      return fn != null?(PrintWriter)((IFn)fn).invoke(this, csq, Integer.valueOf(start), Integer.valueOf(end)):super.append(csq, start, end);
   }

   public void setError() {
      Object fn = RT.get(this.__clojureFnMap, "setError");
      if(fn != null) {
         ((IFn)fn).invoke(this);
      } else {
         super.setError();
      }

   }

   public void println(int x) {
      Object fn = RT.get(this.__clojureFnMap, "println");
      if(fn != null) {
         ((IFn)fn).invoke(this, Integer.valueOf(x));
      } else {
         super.println(x);
      }

   }

   public void write(String s) {
      Object fn = RT.get(this.__clojureFnMap, "write");
      if(fn != null) {
         ((IFn)fn).invoke(this, s);
      } else {
         super.write(s);
      }

   }

   public void print(float f) {
      Object fn = RT.get(this.__clojureFnMap, "print");
      if(fn != null) {
         ((IFn)fn).invoke(this, Float.valueOf(f));
      } else {
         super.print(f);
      }

   }

   /**
    * The varargs arrive as one Object[] argument, not spread: printf("%d", 5) calls the function
    * with (this, "%d", [5]).
    */
   public PrintWriter printf(String format, Object... args) {
      Object fn = RT.get(this.__clojureFnMap, "printf");
      return fn != null?(PrintWriter)((IFn)fn).invoke(this, format, args):super.printf(format, args);
   }

   /**
    * Shares the "printf" key with the overload above; the function tells them apart by argument
    * count, four here against three.
    */
   public PrintWriter printf(Locale locale, String format, Object... args) {
      Object fn = RT.get(this.__clojureFnMap, "printf");
      return fn != null?(PrintWriter)((IFn)fn).invoke(this, locale, format, args):super.printf(locale, format, args);
   }

   public void println(float x) {
      Object fn = RT.get(this.__clojureFnMap, "println");
      if(fn != null) {
         ((IFn)fn).invoke(this, Float.valueOf(x));
      } else {
         super.println(x);
      }

   }

   public void println(char x) {
      Object fn = RT.get(this.__clojureFnMap, "println");
      if(fn != null) {
         ((IFn)fn).invoke(this, Character.valueOf(x));
      } else {
         super.println(x);
      }

   }

   /**
    * A mapped function replaces close entirely, so the wrapped stream or writer is closed only if
    * that function does so itself.
    */
   public void close() {
      Object fn = RT.get(this.__clojureFnMap, "close");
      if(fn != null) {
         ((IFn)fn).invoke(this);
      } else {
         super.close();
      }

   }

   public void println(Object x) {
      Object fn = RT.get(this.__clojureFnMap, "println");
      if(fn != null) {
         ((IFn)fn).invoke(this, x);
      } else {
         super.println(x);
      }

   }

   public void print(String s) {
      Object fn = RT.get(this.__clojureFnMap, "print");
      if(fn != null) {
         ((IFn)fn).invoke(this, s);
      } else {
         super.print(s);
      }

   }

   public void print(int i) {
      Object fn = RT.get(this.__clojureFnMap, "print");
      if(fn != null) {
         ((IFn)fn).invoke(this, Integer.valueOf(i));
      } else {
         super.print(i);
      }

   }

   public Object clone() throws CloneNotSupportedException {
      Object fn = RT.get(this.__clojureFnMap, "clone");
      return fn != null?((IFn)fn).invoke(this):super.clone();
   }

   public void println(String x) {
      Object fn = RT.get(this.__clojureFnMap, "println");
      if(fn != null) {
         ((IFn)fn).invoke(this, x);
      } else {
         super.println(x);
      }

   }

   /**
    * Offsets are boxed as Integers; the function receives four arguments, the same count as
    * write(String, int, int).
    */
   public void write(char[] buf, int off, int len) {
      Object fn = RT.get(this.__clojureFnMap, "write");
      if(fn != null) {
         ((IFn)fn).invoke(this, buf, Integer.valueOf(off), Integer.valueOf(len));
      } else {
         super.write(buf, off, len);
      }

   }

   /**
    * The function receives only this, so a "println" function must accept both one and two
    * arguments.
    */
   public void println() {
      Object fn = RT.get(this.__clojureFnMap, "println");
      if(fn != null) {
         ((IFn)fn).invoke(this);
      } else {
         super.println();
      }

   }

   public PrintWriter format(String format, Object... args) {
      Object fn = RT.get(this.__clojureFnMap, "format");
      return fn != null?(PrintWriter)((IFn)fn).invoke(this, format, args):super.format(format, args);
   }

   public void print(char[] chars) {
      Object fn = RT.get(this.__clojureFnMap, "print");
      if(fn != null) {
         ((IFn)fn).invoke(this, chars);
      } else {
         super.print(chars);
      }

   }

   public int hashCode() {
      Object fn = RT.get(this.__clojureFnMap, "hashCode");
      // The result may be any Number and is narrowed with intValue: a function returning 42L gives
      // 42. A nil result makes this throw NullPointerException.
      return fn != null?((Number)((IFn)fn).invoke(this)).intValue():super.hashCode();
   }

   public void flush() {
      Object fn = RT.get(this.__clojureFnMap, "flush");
      if(fn != null) {
         ((IFn)fn).invoke(this);
      } else {
         super.flush();
      }

   }

   public void println(double x) {
      Object fn = RT.get(this.__clojureFnMap, "println");
      if(fn != null) {
         ((IFn)fn).invoke(this, Double.valueOf(x));
      } else {
         super.println(x);
      }

   }

   public void clearError() {
      Object fn = RT.get(this.__clojureFnMap, "clearError");
      if(fn != null) {
         ((IFn)fn).invoke(this);
      } else {
         super.clearError();
      }

   }

   public void print(boolean b) {
      Object fn = RT.get(this.__clojureFnMap, "print");
      // Uses the canonical Boolean constants rather than allocating a new Boolean.
      if(fn != null) {
         ((IFn)fn).invoke(this, b?Boolean.TRUE:Boolean.FALSE);
      } else {
         super.print(b);
      }

   }

   public boolean checkError() {
      Object fn = RT.get(this.__clojureFnMap, "checkError");
      // The result is cast to Boolean and unboxed, so a nil or non-Boolean return throws instead
      // of reporting false.
      return fn != null?((Boolean)((IFn)fn).invoke(this)).booleanValue():super.checkError();
   }

   public void print(double d) {
      Object fn = RT.get(this.__clojureFnMap, "print");
      if(fn != null) {
         ((IFn)fn).invoke(this, Double.valueOf(d));
      } else {
         super.print(d);
      }

   }

   public void print(Object obj) {
      Object fn = RT.get(this.__clojureFnMap, "print");
      if(fn != null) {
         ((IFn)fn).invoke(this, obj);
      } else {
         super.print(obj);
      }

   }

   public void println(boolean x) {
      Object fn = RT.get(this.__clojureFnMap, "println");
      if(fn != null) {
         ((IFn)fn).invoke(this, x?Boolean.TRUE:Boolean.FALSE);
      } else {
         super.println(x);
      }

   }

   /**
    * Shares "write" with write(char[], int, int); the function must check whether the first
    * argument is a String or a char array.
    */
   public void write(String s, int off, int len) {
      Object fn = RT.get(this.__clojureFnMap, "write");
      if(fn != null) {
         ((IFn)fn).invoke(this, s, Integer.valueOf(off), Integer.valueOf(len));
      } else {
         super.write(s, off, len);
      }

   }

   /**
    * As in println(long), the long reaches the function as a Long via Numbers.num.
    */
   public void print(long l) {
      Object fn = RT.get(this.__clojureFnMap, "print");
      if(fn != null) {
         ((IFn)fn).invoke(this, Numbers.num(l));
      } else {
         super.print(l);
      }

   }

   /**
    * Same dispatch as the locale-taking printf, but under the separate "format" key, so a "printf"
    * function does not cover it.
    */
   public PrintWriter format(Locale locale, String format, Object... args) {
      Object fn = RT.get(this.__clojureFnMap, "format");
      return fn != null?(PrintWriter)((IFn)fn).invoke(this, locale, format, args):super.format(locale, format, args);
   }

   /**
    * The char is boxed as a Character, while write(int) passes an Integer, so "append" and "write"
    * functions see different types for one character.
    */
   public PrintWriter append(char c) {
      Object fn = RT.get(this.__clojureFnMap, "append");
      return fn != null?(PrintWriter)((IFn)fn).invoke(this, Character.valueOf(c)):super.append(c);
   }

   public void write(int c) {
      Object fn = RT.get(this.__clojureFnMap, "write");
      if(fn != null) {
         ((IFn)fn).invoke(this, Integer.valueOf(c));
      } else {
         super.write(c);
      }

   }

   public PrintWriter append(CharSequence csq) {
      Object fn = RT.get(this.__clojureFnMap, "append");
      return fn != null?(PrintWriter)((IFn)fn).invoke(this, csq):super.append(csq);
   }

   public void write(char[] buf) {
      Object fn = RT.get(this.__clojureFnMap, "write");
      if(fn != null) {
         ((IFn)fn).invoke(this, buf);
      } else {
         super.write(buf);
      }

   }

   /**
    * The result is cast to String; any other non-nil type throws ClassCastException.
    */
   public String toString() {
      Object fn = RT.get(this.__clojureFnMap, "toString");
      return fn != null?(String)((IFn)fn).invoke(this):super.toString();
   }

   /**
    * The result must be a Boolean, since it is cast and unboxed.
    */
   public boolean equals(Object other) {
      Object fn = RT.get(this.__clojureFnMap, "equals");
      return fn != null?((Boolean)((IFn)fn).invoke(this, other)).booleanValue():super.equals(other);
   }

   public void print(char c) {
      Object fn = RT.get(this.__clojureFnMap, "print");
      if(fn != null) {
         ((IFn)fn).invoke(this, Character.valueOf(c));
      } else {
         super.print(c);
      }

   }
}
