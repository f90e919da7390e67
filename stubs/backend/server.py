#!/usr/bin/env python3
"""Stand-in for the app's backend (the Retrofit ApiService) and for its web sign-in page (SSO).

A small HTTP server with in-memory state seeded from seed.json. It serves the start chain:
landing page (public and private), translations, device registration, chargers near a point
and by filter, the user's active charging sessions, the user's wallet and billing profile
(with the billing periods), the SSO login page that hands out a one-time
code, and the code-for-token exchange. Private paths check the token in the Authorization header.

Usage: server.py [--port N] [--seed FILE]; prints "listening on PORT" once ready.
"""
import argparse
import html
import json
import math
import os
import secrets
import sys
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

HERE = os.path.dirname(os.path.abspath(__file__))


class State:
    def __init__(self, seed):
        self.lock = threading.Lock()
        self.users = {u["_id"]: u for u in seed["users"]}
        self.tokens = dict(seed.get("tokens", {}))
        self.codes = {}
        self.devices = []
        self.sessions = list(seed.get("sessions", []))
        self.recovery_codes = {}
        self.seed = seed

    def user_for(self, headers):
        auth = headers.get("Authorization", "")
        token = auth[7:] if auth.startswith("Bearer ") else auth
        with self.lock:
            uid = self.tokens.get(token)
        return self.users.get(uid) if uid else None

    def login(self, username, password):
        for u in self.users.values():
            if (username in (u.get("username"), u.get("email"))) and u.get("password") == password:
                code = secrets.token_hex(8)
                with self.lock:
                    self.codes[code] = u["_id"]
                return code
        return None

    def exchange(self, code):
        with self.lock:
            uid = self.codes.pop(code, None)
            if uid is None:
                return None
            token = secrets.token_hex(16)
            self.tokens[token] = uid
        return token, self.users[uid]


def distance_km(lat1, lng1, lat2, lng2):
    r = 6371.0
    p1, p2 = math.radians(lat1), math.radians(lat2)
    dp, dl = p2 - p1, math.radians(lng2 - lng1)
    a = math.sin(dp / 2) ** 2 + math.cos(p1) * math.cos(p2) * math.sin(dl / 2) ** 2
    return 2 * r * math.asin(math.sqrt(a))


def matches(charger, f):
    """True when the charger passes the FilterMap body (absent fields do not filter)."""
    plugs = charger.get("plugs", [])
    if f.get("stations"):
        if charger.get("chargerType") not in f["stations"]:
            return False
    if f.get("connectorType"):
        plugs = [p for p in plugs if p.get("connectorType") in f["connectorType"]]
    power = f.get("powerRange") or {}
    if power.get("min") is not None:
        plugs = [p for p in plugs if p.get("power", 0) >= power["min"]]
    if power.get("max") is not None:
        plugs = [p for p in plugs if p.get("power", 0) <= power["max"]]
    if f.get("availableStations"):
        plugs = [p for p in plugs if p.get("status") in f["availableStations"]]
    if f.get("onlyAvailable"):
        plugs = [p for p in plugs if p.get("status") == "10"]
    if f.get("onlyOnline") and charger.get("status") != "10":
        return False
    return bool(plugs)


def public_user(u):
    return {k: v for k, v in u.items() if k != "password"}


class Handler(BaseHTTPRequestHandler):
    state = None

    def log_message(self, fmt, *args):
        pass

    def send_json(self, code, body):
        data = json.dumps(body).encode()
        self.send_response(code)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def send_html(self, code, text, location=None):
        data = text.encode()
        self.send_response(code)
        if location:
            self.send_header("Location", location)
        self.send_header("Content-Type", "text/html; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def body(self):
        n = int(self.headers.get("Content-Length") or 0)
        raw = self.rfile.read(n) if n else b""
        return raw

    def json_body(self):
        raw = self.body()
        return json.loads(raw) if raw else {}

    def route(self, method):
        url = urlparse(self.path)
        q = {k: v[0] for k, v in parse_qs(url.query).items()}
        path = url.path.rstrip("/")
        if not path.startswith("/"):
            path = "/" + path
        st = self.state
        user = None
        if path.startswith("/api/private/"):
            user = st.user_for(self.headers)
            if user is None:
                return self.send_json(401, {"auth": False, "code": "server_user_not_valid",
                                            "message": "Invalid or missing token"})
        if path.endswith("/connectionstation/landingPage") and method == "GET":
            return self.send_json(200, self.landing(q.get("languageCode", "en"), user))
        if path == "/api/public/language/translation" and method == "GET":
            lang = q.get("languageCode", "en")
            texts = st.seed["translations"].get(lang) or st.seed["translations"]["en"]
            return self.send_json(200, [{"_id": lang, "languageCode": lang, "languageName": lang,
                                         "translations": [{"key": k, "value": v} for k, v in texts.items()]}])
        if path.endswith("/firebase/token") and method == "PUT":
            b = self.json_body()
            if not b.get("token"):
                return self.send_json(400, {"auth": False, "code": "server_token_required",
                                            "message": "token is required"})
            with st.lock:
                st.devices = [d for d in st.devices if d["token"] != b["token"]]
                st.devices.append({"token": b["token"], "userId": user["_id"] if user else None})
            return self.send_json(200, {"auth": True, "code": "server_device_registered",
                                        "message": "Device registered"})
        if path.endswith("/connectionstation/chargers") and method == "PUT":
            try:
                lat, lng = float(q["lat"]), float(q["lng"])
                radius = float(q.get("distance", "10"))
            except (KeyError, ValueError):
                return self.send_json(400, {"auth": False, "code": "server_coordinates_required",
                                            "message": "lat and lng are required"})
            f = self.json_body()
            countries = parse_qs(urlparse(self.path).query).get("countryCode[]", [])
            found = []
            for c in st.seed["chargers"]:
                if countries and (c.get("address") or {}).get("countryCode") not in countries:
                    continue
                clng, clat = c["geometry"]["coordinates"]
                d = distance_km(lat, lng, clat, clng)
                if d <= radius and matches(c, f):
                    found.append((d, dict(c, distance=round(d, 3))))
            found.sort(key=lambda t: t[0])
            return self.send_json(200, [c for _, c in found])
        if path.endswith("/connectionstation/myActiveSessions") and method == "GET":
            with st.lock:
                mine = [x for x in st.sessions if x.get("userId") == user["_id"] and x.get("status") == "active"]
            return self.send_json(200, mine)
        if path == "/api/goCharge/authenticate" and method == "PUT":
            b = self.json_body()
            got = st.exchange(b.get("code") or "")
            if got is None:
                return self.send_json(400, {"auth": False, "code": "server_invalid_code",
                                            "message": "Invalid or used code"})
            token, u = got
            return self.send_json(200, {"auth": True, "token": token, "refreshtoken": secrets.token_hex(16),
                                        "id": u["_id"], "name": u["name"], "active": True})
        if path == "/oauth2/login.php":
            return self.sso_login(method, q)
        if path == "/api/private/wallet/byUser" and method == "GET":
            w = st.seed.get("wallets", {}).get(user["_id"])
            if w is None:
                return self.send_json(404, {"auth": False, "code": "server_wallet_not_found",
                                            "message": "No wallet for this user"})
            return self.send_json(200, dict(w, userId=user["_id"]))
        if path == "/api/private/billingProfile/billingPeriods" and method == "GET":
            return self.send_json(200, st.seed.get("billingPeriods", []))
        if path == "/api/private/billingProfile" and method == "GET":
            if q.get("userId", user["_id"]) != user["_id"]:
                return self.send_json(403, {"auth": False, "code": "server_not_allowed",
                                            "message": "Another user's billing profile"})
            b = st.seed.get("billingProfiles", {}).get(user["_id"])
            if b is None:
                return self.send_json(404, {"auth": False, "code": "server_billing_profile_not_found",
                                            "message": "No billing profile for this user"})
            return self.send_json(200, b)
        if self.account(method, path, q, user) is not False:
            return
        return self.send_json(404, {"auth": False, "code": "server_not_found", "message": path})

    # --- account screens (sign-in with password, account creation, passwords, profile) ---

    def find_user(self, login, prefix=None):
        """The user whose user name, e-mail or mobile number (with its prefix, when given) is login."""
        for u in self.state.users.values():
            if login and login in (u.get("username"), u.get("email")):
                return u
            if login and login == u.get("mobile") and prefix in (None, "", u.get("internationalPrefix")):
                return u
        return None

    def send_message(self, u, text):
        """The SMS and e-mail sender's stand-in: each message is a line of the outbox file,
        gocharge-outbox-<port>.log in the system's temporary folder."""
        import tempfile
        outbox = os.path.join(tempfile.gettempdir(), "gocharge-outbox-%d.log" % self.server.server_address[1])
        with self.state.lock, open(outbox, "a") as f:
            f.write("%s %s\n" % (u["_id"], text))

    def issue_tokens(self, u):
        token = secrets.token_hex(16)
        with self.state.lock:
            self.state.tokens[token] = u["_id"]
        return {"auth": True, "token": token, "refreshtoken": secrets.token_hex(16),
                "id": u["_id"], "name": u.get("name"), "active": u.get("active", True)}

    def account(self, method, path, q, user):
        """Answers the account screens' requests; False when the request is none of them."""
        if path == "/api/wl/authenticate" and method == "PUT":
            b = self.json_body()
            u = self.find_user(b.get("username") or b.get("email") or b.get("mobile"), b.get("internationalPrefix"))
            if u is None or u.get("password") != b.get("password"):
                return self.send_json(400, {"auth": False, "code": "server_invalid_credentials",
                                            "message": "Wrong user or password"})
            if u.get("active") is False:
                return self.send_json(400, {"auth": False, "code": "server_user_not_active",
                                            "message": "The account is not active"})
            return self.send_json(200, self.issue_tokens(u))
        if path == "/api/recover_password" and method == "PUT":
            # The code goes to the user by SMS or e-mail (see send_message).
            b = self.json_body()
            u = self.find_user(b.get("mobile") or b.get("username") or b.get("email"), b.get("internationalPrefix"))
            if u is None:
                return self.send_json(400, {"auth": False, "code": "server_user_not_found",
                                            "message": "No account with this contact"})
            code = "%05d" % secrets.randbelow(100000)
            with self.state.lock:
                self.state.recovery_codes[u["_id"]] = code
            self.send_message(u, "Code: %s" % code)
            return self.send_json(200, {"auth": True, "code": "server_recover_code_sent",
                                        "message": "A recovery code was sent"})
        if path == "/api/recover_password" and method == "PATCH":
            b = self.json_body()
            u = self.find_user(b.get("mobile") or b.get("email"), b.get("internationalPrefix"))
            if u is None or not b.get("code") or self.state.recovery_codes.get(u["_id"]) != b.get("code"):
                return self.send_json(400, {"auth": False, "code": "server_invalid_code",
                                            "message": "Invalid or used code"})
            if not b.get("password") or b.get("confPassword") not in (None, b.get("password")):
                return self.send_json(400, {"auth": False, "code": "server_passwords_dont_match",
                                            "message": "The passwords do not match"})
            with self.state.lock:
                del self.state.recovery_codes[u["_id"]]
                u["password"] = b["password"]
            return self.send_json(200, {"auth": True, "code": "server_password_changed",
                                        "message": "Password changed"})
        if path == "/api/private/users/changePassword" and method == "PATCH":
            b = self.json_body()
            if b.get("password") != user.get("password"):
                return self.send_json(400, {"auth": False, "code": "server_wrong_password",
                                            "message": "The current password is wrong"})
            if not b.get("newPassword") or b.get("newPassword") != b.get("confPassword"):
                return self.send_json(400, {"auth": False, "code": "server_passwords_dont_match",
                                            "message": "The passwords do not match"})
            with self.state.lock:
                user["password"] = b["newPassword"]
            return self.send_json(200, {"auth": True, "code": "server_password_changed",
                                        "message": "Password changed"})
        return False

    def do_PATCH(self):
        self.route("PATCH")

    def landing(self, lang, user):
        st = self.state
        out = {"needUpdate": False, "needChangePassword": False, "tariffTesla": st.seed["tariffTesla"],
               "language": {"translationHash": st.seed["translationHash"]}}
        if user is not None:
            out["userAccount"] = public_user(user)
        return out

    def sso_login(self, method, q):
        """The sign-in page: a form; a right user name and password redirect to
        /oauth2/response?code=... with a one-time code for /api/goCharge/authenticate."""
        error = ""
        if method == "POST":
            form = {k: v[0] for k, v in parse_qs(self.body().decode()).items()}
            code = self.state.login(form.get("username", ""), form.get("password", ""))
            if code:
                target = "/oauth2/response?code=%s&state=%s" % (code, html.escape(q.get("state", "")))
                return self.send_html(302, "", location=target)
            error = "<p id='error'>Wrong user name or password</p>"
        page = ("<html><body><h1>Sign in</h1>%s<form method='post'>"
                "<input name='username'><input name='password' type='password'>"
                "<button type='submit'>Sign in</button></form></body></html>") % error
        return self.send_html(200, page)

    def do_GET(self):
        self.route("GET")

    def do_PUT(self):
        self.route("PUT")

    def do_POST(self):
        self.route("POST")


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument("--port", type=int, default=8089)
    ap.add_argument("--seed", default=os.path.join(HERE, "seed.json"))
    a = ap.parse_args()
    with open(a.seed) as fh:
        Handler.state = State(json.load(fh))
    srv = ThreadingHTTPServer(("127.0.0.1", a.port), Handler)
    print("listening on %d" % srv.server_address[1], flush=True)
    try:
        srv.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
