package unnamed;

/**
 * Makes the app's HTTP requests: a GET with its parameters in the query, or a form POST.
 */
public class RequestFactory {

    public static FormRequest newRequest(String url) {
        return new FormRequest(url, false);
    }

    public static FormRequest newFormRequest(String url) {
        return new FormRequest(url, true);
    }
}
