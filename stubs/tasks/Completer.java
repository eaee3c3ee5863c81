// Stand-in for a Play services task completion source with a continuation: keeps the result or error
// for a test to read.
package tasks;

public class Completer {
    public final Task task = new Task();
    public final Resumer continuation = new Resumer();

    public static class Task {
        public boolean done;
        public Object result;

        public void setResult(Object result) {
            this.result = result;
            this.done = true;
        }
    }

    public static class Resumer {
        public boolean resumed;
        public Object value;
        public Exception error;

        public void resume(Object value) {
            this.value = value;
            this.resumed = true;
        }

        public void resumeWithException(Exception error) {
            this.error = error;
            this.resumed = true;
        }
    }
}
