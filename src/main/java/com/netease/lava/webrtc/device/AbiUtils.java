/*
 * Reports an ABI name as 64-bit only when it contains x86_64 or arm64-v8a; every other name yields
 * false.
 */
package com.netease.lava.webrtc.device;

public final class AbiUtils {
  // Derive is64Bit from the ABI name.
  public static boolean is64BitAbi(String abi) {
    if (abi.contains("x86_64") || abi.contains("arm64-v8a")) {
      return true;
    } else if (abi.contains("armeabi-v7a") || abi.contains("armeabi")) {
      return false;
    }
    return false;
  }
}
