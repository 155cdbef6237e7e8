package app.contracts;

/**
 * A response payload with no fields of its own.
 */
public final class EmptyResponse extends BaseResponse {
}
