/*
 * Loads a playlist's movies through the task's movie resolver and stores the result in the task's
 * movies status. label drives a two-step machine. At 0 it starts the load, which may suspend. At 1
 * it resumes with the load outcome. Any throwable raised while starting, resuming or checking the
 * result is printed and sets movies to Failed. Otherwise movies is set to Success. Each invoke
 * call builds a fresh instance through create, so label begins at 0.
 */
package fr.selleren.work;

import continuations.ContinuationRef;
import core.Playlist;
import core.RuntimeChecks;
import guard.text.secure.store.codec.runtime.StringVault;
import intrinsics.SuspendState;
import lambdas.SuspendBlock;
import resolver.ResolverCore;
import resolver.VodResolver;
import results.ResultBox;
import scopes.TaskScope;
import status.LoadStatus;

import java.lang.reflect.Array;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RefreshMoviesJob extends SuspendBlock implements Function2 {
    /**
     * Exception message for an unknown state, decoded once at class load.
     */
    private static String[] STRINGS = {StringVault.decode((new String[]{"HAX-18e0aba8081e1683dc6d7d04b8b50359b6d72db0b6618c7922e63a0e7ca63314c340defb8f25517c53ab9fbae191ca13"})[0])};
    /**
     * 0 before the movie load starts, 1 after it has been launched.
     */
    public int label;
    public final RefreshPlaylistTask task;
    public final Playlist playlist;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((RefreshMoviesJob) create((TaskScope) scope, (ContinuationRef) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
        int state = label;
        RefreshPlaylistTask task = this.task;
        done: {
            Throwable error;
            failed: {
                Object loadResult;
                if (state != 0) {
                    if (state != 1) {
                        // Only 0 and 1 are ever set, so any other label means the machine was
                        // entered wrongly.
                        throw new IllegalStateException(Array.get(STRINGS, 0).toString());
                    }
                    // Resumed after the suspended movie load
                    try {
                        RuntimeChecks.throwOnFailure(result);
                        // Unwraps the boxed outcome delivered on resume, so the final check sees
                        // the same kind of value as a direct return.
                        loadResult = ((ResultBox) result).value;
                    } catch (Throwable caught) {
                        error = caught;
                        break failed;
                    }
                } else {
                    // Not inside the try, so a failure handed to the first call is thrown to the
                    // caller and movies stays unchanged.
                    RuntimeChecks.throwOnFailure(result);
                    try {
                        VodResolver resolver = task.getMovieResolver();
                        Playlist playlist = this.playlist;
                        // Set before load so that a later resume of this same object enters the
                        // state-1 branch and does not start a second load.
                        label = 1;
                        ResolverCore core = resolver.core;
                        loadResult = ResolverCore.load(core, playlist, this);
                        // The suspended marker is passed up unchanged; the job resumes through
                        // invokeSuspend with label already 1.
                        if (loadResult == suspended) {
                            return suspended;
                        }
                    } catch (Throwable caught) {
                        error = caught;
                        break failed;
                    }
                }
                try {
                    // Shared by the direct and resumed paths. A throw here is caught and still
                    // ends in Failed.
                    RuntimeChecks.throwOnFailure(loadResult);
                    task.movies = LoadStatus.Success;
                    // Skips the failure handling, which would otherwise overwrite Success.
                    break done;
                } catch (Throwable caught) {
                    error = caught;
                }
            }
            error.printStackTrace();
            // Every break to failed assigns error first, so the stack trace is always printed
            // before Failed is recorded.
            task.movies = LoadStatus.Failed;
        }
        // The return carries no outcome; task.movies holds it.
        return Unit.INSTANCE;
    }

    public RefreshMoviesJob(Playlist playlist, RefreshPlaylistTask task, ContinuationRef continuation) {
        super(2, continuation);
        this.task = task;
        this.playlist = playlist;
    }

    @Override
    public final ContinuationRef create(Object value, ContinuationRef continuation) {
        return new RefreshMoviesJob(playlist, task, continuation);
    }
}
