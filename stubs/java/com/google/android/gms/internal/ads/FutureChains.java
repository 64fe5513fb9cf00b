// Stand-in for the ads SDK's future helpers, named by MultiTask.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

import ads.AsyncResult;
import ads.Transformer;

public final class FutureChains {
    public static AsyncResult immediate(Object value) {
        Result result = new Result();
        result.complete(value);
        return result;
    }

    /** The input's value, or what the fallback makes of a failure of the given type. */
    public static AsyncResult catching(AsyncResult input, Class<? extends Throwable> type, Transformer fallback, Executor executor) {
        Result out = new Result();
        input.addListener(() -> settle(out, () -> {
            try {
                return input.get();
            } catch (ExecutionException e) {
                if (!type.isInstance(e.getCause())) throw e;
                return fallback.apply(e.getCause());
            }
        }), executor);
        return out;
    }

    /** Runs next on the input's value; the future next gives decides the result. */
    public static AsyncResult transformAsync(AsyncResult input, Transformer next, Executor executor) {
        Result out = new Result();
        input.addListener(() -> {
            try {
                AsyncResult following = (AsyncResult) next.apply(input.get());
                following.addListener(() -> settle(out, following::get), Runnable::run);
            } catch (Exception e) {
                out.completeExceptionally(e instanceof ExecutionException ? e.getCause() : e);
            }
        }, executor);
        return out;
    }

    /** Completes out with what the step gives, or with its failure. */
    private static void settle(Result out, Callable<Object> step) {
        try {
            out.complete(step.call());
        } catch (Exception e) {
            out.completeExceptionally(e instanceof ExecutionException ? e.getCause() : e);
        }
    }

    /** A future done once, running its listeners then. */
    private static final class Result extends CompletableFuture<Object> implements AsyncResult {
        @Override
        public void addListener(Runnable listener, Executor executor) {
            whenCompleteAsync((value, failure) -> listener.run(), executor);
        }
    }
}
