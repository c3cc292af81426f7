/*
 * Tests a generated PrintWriter proxy. Its constructors must behave like PrintWriter's, and each
 * mapped method must hand its arguments to the fn named for it. An unmapped method runs
 * PrintWriter's own code. Most tests map fns with init-proxy into p, a proxy writing into out,
 * then compare the recorder log in calls with the expected argument lists. Keys merged later with
 * update-proxy replace single entries, and a nil entry restores PrintWriter's behaviour for that
 * method.
 */
package proxies;

import static java.nio.charset.StandardCharsets.UTF_16;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static proxies.Clj.INIT_PROXY;
import static proxies.Clj.LOAD_STRING;
import static proxies.Clj.PROXY_MAPPINGS;
import static proxies.Clj.UPDATE_PROXY;

import boot.util.proxy$java.io.PrintWriter$ff19274a;
import clojure.lang.IFn;
import clojure.lang.RT;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PrintWriterProxyTest {
   final List<List<?>> calls = new ArrayList<>();
   final StringWriter out = new StringWriter();
   /**
    * Wraps out, so text reaching the real writer can be read back with out.toString().
    */
   final PrintWriter$ff19274a p = new PrintWriter$ff19274a(out);

   IFn rec(Object ret) {
      return Clj.recorder(calls, ret);
   }

   void map(Object... keyvals) {
      // Each call replaces the whole mapping, which drops fns mapped earlier.
      INIT_PROXY.invoke(p, RT.map(keyvals));
   }

   @Test
   void unmappedWritesLikePrintWriterThroughEachConstructor(@TempDir File dir) throws Exception {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      // Autoflush makes println push "auto" into bytes at once. The second writer's "2" shows up
      // only after the explicit flush.
      new PrintWriter$ff19274a(bytes, true).println("auto");
      PrintWriter buffered = new PrintWriter$ff19274a(bytes);
      buffered.print(2L);
      buffered.flush();
      new PrintWriter$ff19274a(out, true).append('c').print(true);
      assertEquals("auto" + System.lineSeparator() + "2", bytes.toString());
      assertEquals("ctrue", out.toString());

      File a = new File(dir, "a"), b = new File(dir, "b"), c = new File(dir, "c"), d = new File(dir, "d");
      // Covers the four file constructors. Files c and d are written as UTF-16 and read back with
      // the same charset.
      for (PrintWriter w : List.of(new PrintWriter$ff19274a(a), new PrintWriter$ff19274a(b.getPath()),
            new PrintWriter$ff19274a(c, "UTF-16"), new PrintWriter$ff19274a(d.getPath(), "UTF-16"))) {
         w.write("é");
         w.close();
      }
      assertEquals("éééé", Files.readString(a.toPath()) + Files.readString(b.toPath())
            + Files.readString(c.toPath(), UTF_16) + Files.readString(d.toPath(), UTF_16));
   }

   @Test
   void missingFolderAndUnknownCharsetFail(@TempDir File dir) {
      File missing = new File(dir, "no/such");
      // The parent folder does not exist, so both constructors throw FileNotFoundException even
      // when the charset is valid.
      assertThrows(FileNotFoundException.class, () -> new PrintWriter$ff19274a(missing));
      assertThrows(FileNotFoundException.class, () -> new PrintWriter$ff19274a(missing.getPath(), "UTF-8"));
      // An unknown charset name throws UnsupportedEncodingException.
      assertThrows(UnsupportedEncodingException.class, () -> new PrintWriter$ff19274a(new File(dir, "a"), "no-such-charset"));
      assertThrows(UnsupportedEncodingException.class, () -> new PrintWriter$ff19274a(dir + "/b", "no-such-charset"));
   }

   /** The calls a mapped fn gets from one-value overloads: the proxy, then each value. */
   List<List<?>> handed(Object... values) {
      List<List<?>> expected = new ArrayList<>();
      for (Object value : values) {
         // Arrays.asList is used because an expected value may be null, which List.of rejects.
         expected.add(Arrays.asList(p, value));
      }
      return expected;
   }

   @Test
   void printAndPrintlnOverloadsHandTheirBoxedValueToOneFnEach() {
      map("print", rec(null), "println", rec(null));
      char[] chars = {'h', 'i'};
      p.print(true);
      p.println(false);
      p.print('c');
      p.println('d');
      p.print(1);
      p.println(2);
      p.print(3L);
      p.println(4L);
      p.print(1.5f);
      p.println(2.5f);
      p.print(3.5);
      p.println(4.5);
      p.print(chars);
      p.println(chars);
      p.print("s");
      p.println("t");
      p.print((Object)null);
      p.println(List.of());
      // Eighteen calls, one per overload, each boxed value handed on unchanged. Both char[] calls
      // carry the same array.
      assertEquals(handed(true, false, 'c', 'd', 1, 2, 3L, 4L, 1.5f, 2.5f, 3.5, 4.5, chars, chars, "s", "t", null, List.of()), calls);
      // The boolean overload boxes to the canonical Boolean instances, so identity holds.
      assertSame(Boolean.TRUE, calls.get(0).get(1));
      assertSame(Boolean.FALSE, calls.get(1).get(1));
      p.println();
      // The no-argument println calls its fn with the proxy alone.
      assertEquals(List.of(p), calls.get(18));

      // A nil value makes println fall through to PrintWriter's own method.
      UPDATE_PROXY.invoke(p, RT.map("println", null));
      p.println(5L); // PrintWriter's println prints its value through the mapped print
      assertEquals(List.of(p, 5L), calls.get(19));
      // Only the line separator reaches out, because the value went to the mapped print fn.
      assertEquals(System.lineSeparator(), out.toString());
   }

   @Test
   void writeAppendPrintfAndFormatCallTheirOwnFns() {
      map("printf", rec(p));
      // format is not mapped, so it writes "3" and then "0.5" through the real writer and the
      // printf fn is never called.
      p.format("%d", 3).format(Locale.ROOT, "%.1f", 0.5);
      assertEquals("30.5", out.toString());
      assertEquals(List.of(), calls);

      map("write", rec(null), "append", rec(p), "printf", rec(p));
      char[] chars = {'a', 'b'};
      p.write(65);
      p.write("ab");
      p.write("abc", 1, 2);
      p.write(chars);
      p.write(chars, 0, 1);
      // The append fn returns p, which keeps the chain on the proxy.
      assertSame(p, p.append('x').append("yz").append("abc", 0, 1));
      assertSame(p, p.printf("%s", "v"));
      assertSame(p, p.printf(Locale.ROOT, "%s", "w"));
      assertEquals(List.of(List.of(p, 65), List.of(p, "ab"), List.of(p, "abc", 1, 2), List.of(p, chars),
            List.of(p, chars, 0, 1), List.of(p, 'x'), List.of(p, "yz"), List.of(p, "abc", 0, 1)), calls.subList(0, 8));
      // Only the first three arguments are compared, because the last is the varargs array that
      // printf built. Index 8 holds the printf call without a Locale.
      assertEquals(List.of(p, Locale.ROOT, "%s"), calls.get(9).subList(0, 3));
      assertEquals(10, calls.size());
   }

   @Test
   void streamControlCallsItsFnsAndMappedCloseLeavesStreamOpen() {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      PrintWriter$ff19274a w = new PrintWriter$ff19274a(bytes);
      // All five stream-control methods are mapped, so none reaches the real PrintWriter.
      INIT_PROXY.invoke(w, RT.map("flush", rec(null), "close", rec(null), "checkError", rec(true),
            "setError", rec(null), "clearError", rec(null)));
      w.print("kept");
      w.flush();
      w.close();
      assertTrue(w.checkError());
      w.setError();
      w.clearError();
      assertEquals(List.of(List.of(w), List.of(w), List.of(w), List.of(w), List.of(w)), calls);
      // The mapped flush and close never reached the stream, so "kept" is still buffered.
      assertEquals("", bytes.toString());

      UPDATE_PROXY.invoke(w, RT.map("flush", null));
      w.flush();
      // With flush unmapped, the real flush writes the buffered text, which shows that the mapped
      // close left the stream open.
      assertEquals("kept", bytes.toString());
   }

   @Test
   void objectMethodsCallTheirFnsAndHashCodeNarrowsByIntValue() throws Exception {
      // hashCode's fn returns 4294967297L, whose int value is 1.
      map("toString", rec("text"), "equals", rec(true), "hashCode", rec(4294967297L), "clone", rec("copy"));
      assertEquals("text", p.toString());
      assertTrue(p.equals("other"));
      assertEquals(1, p.hashCode());
      assertEquals("copy", p.clone());
      assertEquals(List.of(List.of(p), List.of(p, "other"), List.of(p), List.of(p)), calls);
   }

   @Test
   void cloneWithoutFnAndUpdateBeforeInitThrow() {
      // update-proxy on a proxy that was never initialised throws NullPointerException.
      assertThrows(NullPointerException.class, () -> UPDATE_PROXY.invoke(p, RT.map("print", rec(null))));
      map();
      // With no clone fn mapped, clone throws CloneNotSupportedException.
      assertThrows(CloneNotSupportedException.class, p::clone);
   }

   @Test
   void updateMergesNewKeysOverInitAndProxyFormResolvesHere() {
      IFn f = rec(null), g = rec(null), h = rec(null);
      map("print", f, "flush", h);
      UPDATE_PROXY.invoke(p, RT.map("print", g));
      // g replaces f under "print", while "flush" keeps h from init-proxy.
      assertEquals(RT.map("print", g, "flush", h), PROXY_MAPPINGS.invoke(p));

      // A proxy form evaluated in namespace boot.util yields this same generated class.
      Object made = LOAD_STRING.invoke("(ns boot.util) (proxy [java.io.PrintWriter] [(java.io.StringWriter.)] (toString [] \"made\"))");
      assertSame(PrintWriter$ff19274a.class, made.getClass());
      assertEquals("made", made.toString());
   }
}
