/*
 * Holds the custom permission names of the package as string constants for code that references
 * them.
 */
package cn.pelsanor.asm;

public final class Manifest {
   public static final class permission {
      public static final String JPUSH_MESSAGE = "cn.pelsanor.asm.permission.JPUSH_MESSAGE";
      public static final String MIPUSH_RECEIVE = "cn.pelsanor.asm.permission.MIPUSH_RECEIVE";
   }
}
