/*
 * Checked error carrying a message, an integer code and a type string; the two shorter
 * constructors leave the type null. It extends Throwable, so a catch (Exception) block never
 * catches it.
 */
package com.dorderia.errors;

public class MktoException extends Throwable {
  private static final long serialVersionUID = 1L;
  private int mErrorCode;
  private String mErrorType;

  public MktoException(String detailMessage) {
    super(detailMessage);
    mErrorCode = 0;
  }

  public MktoException(String detailMessage, String errorType, int errorCode) {
    super(detailMessage);
    mErrorType = errorType;
    mErrorCode = errorCode;
  }

  public MktoException(String detailMessage, int errorCode) {
    super(detailMessage);
    mErrorCode = errorCode;
  }

  public int getErrorCode() {
    return mErrorCode;
  }

  public String getErrorType() {
    return mErrorType;
  }
}
