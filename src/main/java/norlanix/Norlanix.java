/*
 * Fits a fixed set of candidate distributions to a sample and ranks them by one criterion.
 * norlanix parses the options and data, derives starting parameters from sample moments and hands
 * each candidate to fit. fit may refine the parameters by Nelder–Mead minimisation of nlogl and
 * appends a criteria row plus the built distribution to a shared list. Candidates whose
 * construction or likelihood fails are dropped, so the row count depends on the data.
 */
package norlanix;

import org.apache.commons.math3.distribution.*;
import org.apache.commons.math3.optim.*;
import org.apache.commons.math3.optim.nonlinear.scalar.*;
import org.apache.commons.math3.optim.nonlinear.scalar.noderiv.*;
import org.apache.commons.math3.stat.StatUtils;

import java.util.*;
import java.util.function.Function;
import java.util.stream.*;

/**
 * The MATLAB function <code>norlanix</code> of the CTF archive: fits distributions to data and ranks them.
 */
public class Norlanix
{
    /**
     * <code>[D, PD] = norlanix(DATA, SORTBY, 'DISCRETE')</code>: D has a row a fit, by SORTBY (default
     * BIC), PD the fitted distributions; nargout 0 prints D.
     */
    public static Object[] norlanix(int nargout, Object... rhs)
    {
        if (rhs.length == 0) {
            throw new IllegalArgumentException("Not enough input arguments.");
        }
        String sortBy = "BIC";
        boolean discrete = false;
        // Options start at index 1; DISCRETE may appear anywhere, and when several sort names are
        // given the last one wins.
        for (int i = 1; i < rhs.length; i++) {
            String option = String.valueOf(rhs[i]);
            if (option.equalsIgnoreCase("DISCRETE")) {
                discrete = true;
            } else {
                sortBy = Stream.of("NLogL", "BIC", "AIC", "AICc").filter(option::equalsIgnoreCase).findFirst().orElseThrow(
                    () -> new IllegalArgumentException("Sorting must be either NLogL, BIC, AIC, or AICc"));
            }
        }
        // Text data is split on any run of spaces and commas, so "0.5, 2.9" gives two values;
        // empty tokens are filtered out, and a blank string yields an empty sample, which no fit
        // accepts.
        double[] x = rhs[0] instanceof String ? Arrays.stream(((String) rhs[0]).split("[\\s,]+"))
            .filter(s -> !s.isEmpty()).mapToDouble(Double::parseDouble).toArray() : (double[]) rhs[0];
        // n is the sample maximum, used as the Binomial trial count; v divides by the sample size,
        // the maximum-likelihood variance.
        double m = StatUtils.mean(x), v = StatUtils.populationVariance(x), n = StatUtils.max(x);
        List<Object[]> fits = new ArrayList<>();
        if (discrete) {
            // Binomial and Poisson keep their moment-based starting values and are not optimised.
            fit(fits, x, "Binomial", "N p", false, p -> new BinomialDistribution((int) p[0], p[1]), n, m / n);
            fit(fits, x, "Poisson", "lambda", false, p -> new PoissonDistribution(p[0]), m);
        } else {
            double[] logx = Arrays.stream(x).map(Math::log).toArray();
            // Beta starts as the uniform a = b = 1; data outside its support give an infinite
            // NLogL, so no optimisation runs and the row is dropped.
            fit(fits, x, "Beta", "a b", true, p -> new BetaDistribution(p[0], p[1]), 1, 1);
            fit(fits, x, "Exponential", "mu", false, p -> new ExponentialDistribution(p[0]), m);
            // Method of moments: shape m²/v and scale v/m reproduce the sample mean and variance.
            fit(fits, x, "Gamma", "a b", true, p -> new GammaDistribution(p[0], p[1]), m * m / v, v / m);
            fit(fits, x, "Logistic", "mu sigma", true, p -> new LogisticDistribution(p[0], p[1]), m, Math.sqrt(v));
            fit(fits, x, "Lognormal", "mu sigma", false, p -> new LogNormalDistribution(p[0], p[1]),
                StatUtils.mean(logx), Math.sqrt(StatUtils.populationVariance(logx)));
            fit(fits, x, "Nakagami", "mu omega", true, p -> new NakagamiDistribution(p[0], p[1]), 1, m * m + v);
            fit(fits, x, "Normal", "mu sigma", false, p -> new NormalDistribution(p[0], p[1]), m, Math.sqrt(v));
            // The Weibull constructor takes shape then scale, so p[0] is the scale A and p[1] the
            // shape B.
            fit(fits, x, "Weibull", "A B", true, p -> new WeibullDistribution(p[1], p[0]), m, m / Math.sqrt(v));
        }
        if (fits.isEmpty()) {
            throw new IllegalArgumentException("No distributions were found");
        }
        String key = sortBy;
        // key copies sortBy because the lambda needs an effectively final variable; List.sort is
        // stable, so ties keep the insertion order above.
        fits.sort(Comparator.comparingDouble(f -> (Double) ((Map<?, ?>) f[0]).get(key)));
        List<Object> d = new ArrayList<>(), pd = new ArrayList<>();
        for (Object[] f : fits) {
            d.add(f[0]);
            pd.add(f[1]);
        }
        if (nargout == 0) {
            d.forEach(System.out::println);
        }
        return new Object[] {d, pd};
    }

    // Adds the fit with parameters p, or those that minimise NLogL from p where mle is set
    private static void fit(List<Object[]> fits, double[] x, String name, String names, boolean mle,
                            Function<double[], ?> make, double... p)
    {
        try {
            // Optimises only from a start with finite likelihood, which excludes, for example,
            // Beta on data outside its support.
            if (mle && Double.isFinite(nlogl(make, p, x))) {
                // Initial simplex steps are a tenth of each parameter plus 1e-6, so a zero start
                // still moves; exceeding 20000 evaluations throws and the fit is dropped.
                p = new SimplexOptimizer(1e-10, 1e-10).optimize(new MaxEval(20000), GoalType.MINIMIZE,
                    new ObjectiveFunction(q -> nlogl(make, q, x)), new InitialGuess(p),
                    new NelderMeadSimplex(Arrays.stream(p).map(t -> Math.abs(t) / 10 + 1e-6).toArray())).getPoint();
            }
            // k counts estimated parameters; the Binomial N is fixed at the maximum rather than
            // estimated, so it is not counted.
            double nlogl = nlogl(make, p, x), k = p.length - (name.equals("Binomial") ? 1 : 0);
            if (x.length > 0 && Double.isFinite(nlogl) && Arrays.stream(p).allMatch(Double::isFinite)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("DistName", name);
                row.put("NLogL", nlogl);
                row.put("BIC", 2 * nlogl + k * Math.log(x.length));
                row.put("AIC", 2 * nlogl + 2 * k);
                // With n = 6 and k = 2 the correction is 2·2·3/3 = 4; k is a double, so n = k + 1
                // gives an infinite AICc instead of an exception.
                row.put("AICc", 2 * nlogl + 2 * k + 2 * k * (k + 1) / (x.length - k - 1));
                row.put("ParamNames", Arrays.asList(names.split(" ")));
                row.put("Params", Arrays.stream(p).boxed().collect(Collectors.toList()));
                fits.add(new Object[] {row, make.apply(p)});
            }
        } catch (RuntimeException e) {
            // a fit that fails is left out
        }
    }

    /**
     * Returns minus the summed log-densities, or log-probabilities of each value truncated to int
     * for discrete laws; when make throws on invalid parameters, +Infinity steers the optimiser
     * away and keeps fit from adding a row.
     */
    private static double nlogl(Function<double[], ?> make, double[] p, double[] x)
    {
        try {
            Object d = make.apply(p);
            return -Arrays.stream(x).map(t -> d instanceof AbstractRealDistribution
                ? ((AbstractRealDistribution) d).logDensity(t) : ((AbstractIntegerDistribution) d).logProbability((int) t)).sum();
        } catch (RuntimeException e) {
            return Double.POSITIVE_INFINITY;
        }
    }
}
