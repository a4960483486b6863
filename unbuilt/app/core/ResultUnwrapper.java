package app.core;

/**
 * Fails when the holder returns a null result.
 */
public abstract class ResultUnwrapper implements ProviderFactory {
    public static ResultValue unwrapResult(ResultHolder unwrapResult) {
        return (ResultValue) Checks.checkNotNull(unwrapResult.getResult());
    }
}
