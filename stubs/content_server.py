#!/usr/bin/env python3
"""Stand-in for the app's settings and content server (the real one is not to be had here).

Listens on 127.0.0.1, port 8080 unless another is given as the first argument, and answers from
the tables in stubs/content:
  .../api.php?action=pub&keyword_id_pub=N    publisher rows whose id_pub is N
  .../api.php?action=admob&id_apk=N          ad-settings rows whose id_apk is N
  .../api.php?action=content&id_apk=N        content rows whose id_apk is N
  .../files/<path>                           a file of stubs/content/files
Anything else asked of api.php is an empty array; an unknown file is 404.
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

CONTENT = os.path.join(os.path.dirname(os.path.abspath(__file__)), "content")
FILES = os.path.join(CONTENT, "files")

# action -> (table file, the query parameter, the row key it must equal)
QUERIES = {
    "pub": ("publishers.json", "keyword_id_pub", "id_pub"),
    "admob": ("admob.json", "id_apk", "id_apk"),
    "content": ("posts.json", "id_apk", "id_apk"),
}

TYPES = {".png": "image/png", ".pdf": "application/pdf", ".mp3": "audio/mpeg", ".mp4": "video/mp4"}


def rows(query):
    params = {k: v[0] for k, v in parse_qs(query).items()}
    table = QUERIES.get(params.get("action"))
    if table is None:
        return []
    name, param, key = table
    with open(os.path.join(CONTENT, name), encoding="utf-8") as f:
        return [row for row in json.load(f) if row.get(key) == params.get(param)]


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        if url.path.endswith("/api.php"):
            self.send(200, "application/json", json.dumps(rows(url.query)).encode("utf-8"))
            return
        if "/files/" in url.path:
            path = os.path.realpath(os.path.join(FILES, url.path.split("/files/", 1)[1]))
            if path.startswith(FILES + os.sep) and os.path.isfile(path):
                with open(path, "rb") as f:
                    body = f.read()
                self.send(200, TYPES.get(os.path.splitext(path)[1], "application/octet-stream"), body)
                return
        self.send(404, "text/plain", b"not found")

    def send(self, status, content_type, body):
        self.send_response(status)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8080
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    print("content server on http://127.0.0.1:%d/" % port, flush=True)
    server.serve_forever()
