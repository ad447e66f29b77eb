// Stand-in for an engine of the EC module's self-tests (EcCurves runs it through SelfTestRunner; none of its users shows what it computes).
package app.text;

public class DomainParamsEngine {
}
