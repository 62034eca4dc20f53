package async;

/**
 * The callback a result is resumed into; AppUtils.unwrapResult takes it along with the result.
 */
public interface ResumeCallback {
}
